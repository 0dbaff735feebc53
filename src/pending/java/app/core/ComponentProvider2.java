/*
 * Returns the app components from its holder on each get call, and throws NullPointerException
 * instead of returning null when the holder has none.
 */
package app.core;

public class ComponentProvider2 implements Provider2 {
    public final ComponentHolder component;

    public ComponentProvider2(ComponentHolder componentHolder) {
        this.component = componentHolder;
    }

    @Override
    public   Object get() {
        AppComponents components = this.component.appComponents();
        if (components == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return components;
    }
}
