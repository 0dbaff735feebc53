/*
 * Provider that returns the same fixed string on every get(); InstanceHolder keeps one shared
 * instance for callers to reuse.
 */
package app.core;

import javax.inject.Provider;

public final class TransportNameProvider implements Provider {
    
    @Override
    public Object get() {
        return "com.google.android.datatransport.events";
    }
    
    public static final class InstanceHolder {
        public static final TransportNameProvider INSTANCE = new TransportNameProvider();
    }
}
