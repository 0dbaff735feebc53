/*
 * A singleton Supplier whose get returns, cast to Config, the result of a memoizing wrapper around
 * an InstanceSupplier built from a DefaultConfig.
 */
package app.core;

public final class CachedProvider implements Supplier {
  public static final CachedProvider INSTANCE = new CachedProvider();
  
  public final Supplier delegate1;
  
  public CachedProvider() {
    DefaultConfig defaultConfig = new DefaultConfig();
    InstanceSupplier instanceSupplier = new InstanceSupplier(defaultConfig);
    this.delegate1 = Utils.memoize(instanceSupplier);
  }
  
  @Override
  public final Object get() {
    return (Config)this.delegate1.get();
  }
}
