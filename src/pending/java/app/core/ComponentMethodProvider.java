/*
 * Provider that returns the component's dependency on each get call. If the component supplies
 * null, it throws a NullPointerException with a fixed message instead of passing null on.
 */
package app.core;

import java.util.Objects;

public class ComponentMethodProvider implements Provider2 {
  public final ComponentHolder2 component;

  public ComponentMethodProvider(ComponentHolder2 component) {
    this.component = component;
  }

  @Override
  public Object get(){
    Dependency object = component.getDependency();
    Objects.requireNonNull(object, "Cannot return null from a non-@Nullable component method");
    return object;
  }
}
