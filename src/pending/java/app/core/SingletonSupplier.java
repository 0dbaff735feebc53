/*
 * Exposes one shared instance whose memoized provider wraps an InstanceSupplier over a
 * ConfigSource; get casts each result to ConfigValue.
 */
package app.core;

public final class SingletonSupplier implements Provider3 {

    public final Provider3 provider;

    public SingletonSupplier() {
        super();
        final InstanceSupplier internal =
                new InstanceSupplier(new ConfigSource());
        this.provider = ParcelUtils.memoize(internal);

    }

    public static final SingletonSupplier instance =
            new SingletonSupplier();

    @Override
    public final Object get() {
        return (ConfigValue) this.provider.get();
    }
}
