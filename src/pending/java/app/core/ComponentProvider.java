/*
 * Provider that asks its holder for the component on every get call. A null result is rejected
 * with a NullPointerException carrying a message.
 */
package app.core;

import java.util.Objects;

public class ComponentProvider implements Provider2 {
    public final ComponentHolder component;

    public ComponentProvider(ComponentHolder component) {
        this.component = component;
    }

    @Override
    public Object get() {
        ProvidedComponent provided = component.provide();
        Objects.requireNonNull(provided, "Cannot return null from a non-@Nullable component method");
        return provided;
    }
}
