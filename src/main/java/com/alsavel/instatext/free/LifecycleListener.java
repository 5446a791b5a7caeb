package com.alsavel.instatext.free;

/**
 * LifecycleActivity calls these after its own superclass lifecycle method returns.
 */
public interface LifecycleListener {

    public abstract void onCreate(LifecycleActivity lifecycleactivity);

    public abstract void onStart(LifecycleActivity lifecycleactivity);

    public abstract void onStop(LifecycleActivity lifecycleactivity);

    public abstract void onDestroy(LifecycleActivity lifecycleactivity);
}
