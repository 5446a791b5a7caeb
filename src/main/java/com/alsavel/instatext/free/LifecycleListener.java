package com.alsavel.instatext.free;

/**
 * LifecycleActivity calls these after its own superclass lifecycle method returns.
 */
public interface LifecycleListener {

    public abstract void onCreate(LifecycleActivity activity);

    public abstract void onStart(LifecycleActivity activity);

    public abstract void onStop(LifecycleActivity activity);

    public abstract void onDestroy(LifecycleActivity activity);
}
