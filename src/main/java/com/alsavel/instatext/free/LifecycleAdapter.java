/*
 * A LifecycleListener whose four callbacks do nothing, so a subclass overrides only the events it
 * needs.
 */
package com.alsavel.instatext.free;

public class LifecycleAdapter implements LifecycleListener {

    public LifecycleAdapter() {
    }

    @Override
    public void onCreate(LifecycleActivity activity) {
    }

    @Override
    public void onStart(LifecycleActivity activity) {
    }

    @Override
    public void onStop(LifecycleActivity activity) {
    }

    @Override
    public void onDestroy(LifecycleActivity activity) {
    }
}
