/*
 * Exposes a ProviderResult through a Provider3 that CommonUtils.memoize builds around an
 * InstanceSupplier. DEFAULT is one shared instance created when the class loads.
 */
package app.core;

public final class ProviderHolder implements Provider3 {

    public final Provider3 provider;

    public ProviderHolder() {
        ProviderResultWrapper wrapper = new ProviderResultWrapper();
        InstanceSupplier instanceSupplier = new InstanceSupplier(wrapper);
        provider = CommonUtils.memoize(instanceSupplier);
    }


    @Override
    public final ProviderResult getValue() {
        return (ProviderResult)provider.getValue();
    }

    public static final ProviderHolder DEFAULT;

    static {
        DEFAULT = new ProviderHolder();
    }
}
