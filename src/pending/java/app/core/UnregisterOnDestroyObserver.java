/*
 * Lifecycle callback that removes entry from registry when D receives ON_DESTROY; all other events
 * are ignored, so the entry stays registered until then.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;

import androidx.lifecycle.Lifecycle;

public final class UnregisterOnDestroyObserver implements androidx.lifecycle.f {
    public final LifecycleRegistry registry;
    public final LifecycleEntry entry;
    
    public UnregisterOnDestroyObserver( LifecycleRegistry registry,  LifecycleEntry entry) {
        this.registry = registry;
        this.entry = entry;
    }

    @Override
    public final void D(LifecycleOwner owner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            registry.unregister(entry);
        }
    }
}
