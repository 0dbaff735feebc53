/*
 * Provider whose get() builds a new EventStore each call; InstanceHolder keeps one shared factory.
 */
package app.core;

public final class ProviderFactory4 implements Provider {
    
    @Override
    public Object get() {
        return new EventStore();
    }
    
    public static final class InstanceHolder {
        public static final ProviderFactory4 INSTANCE = new ProviderFactory4();
    }
}
