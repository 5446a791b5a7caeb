/*
 * Callbacks LifecycleActivity invokes with itself after each matching framework lifecycle step.
 */
package com.alsavel.instatext.free;

public interface LifecycleListener {

    void onCreate(LifecycleActivity activity);

    void onStart(LifecycleActivity activity);

    void onStop(LifecycleActivity activity);

    void onDestroy(LifecycleActivity activity);
}
