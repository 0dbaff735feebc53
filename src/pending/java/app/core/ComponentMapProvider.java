/*
 * Provider that returns the component's provider map on every get() call and fails with a
 * NullPointerException and a fixed message if the component returns null.
 */
package app.core;

import java.util.Map;
import java.util.Objects;

public class ComponentMapProvider implements Provider2 {
  public final ComponentHolder2 component;

  public ComponentMapProvider(ComponentHolder2 component) {
    this.component = component;
  }

  @Override
  public Object get() {
    Map<String, Provider2<ScaledSize>> map = component.providerMap();
    Objects.requireNonNull(map, "Cannot return null from a non-@Nullable component method");
    return map;
  }
}
