/*
 * An empty final class with a public constructor; it holds no constants.
 */
package com.alsavel.instatext.free;

public final class Constants {

    public Constants() {
    }

}
