/*
 * An Activity that forwards its create, start, stop and destroy callbacks to registered
 * LifecycleListener objects. Each callback reaches listeners after the framework's super call, in
 * registration order.
 */
package com.alsavel.instatext.free;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

public class LifecycleActivity extends Activity {
   
    /**
     * Keeps insertion order; addListener skips a listener already present by equals, so each
     * registered listener is called once per event.
     */
    private final ArrayList<LifecycleListener> listeners = new ArrayList<>();

    public LifecycleActivity() {
    }

    public void addListener(LifecycleListener listener) {
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    public void removeListener(LifecycleListener listener) {
        listeners.remove(listener);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        for (LifecycleListener listener : listeners) {
            listener.onCreate(this);
        }
    }

    @Override
    protected void onDestroy() {
        // A listener that adds or removes listeners during a callback changes the list
        // mid-iteration, which ArrayList's iterator rejects with ConcurrentModificationException.
        super.onDestroy();
        for (LifecycleListener listener : listeners) {
            listener.onDestroy(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (LifecycleListener listener : listeners) {
            listener.onStart(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (LifecycleListener listener : listeners) {
            listener.onStop(this);
        }
    }
}
