/*
 * Provider that returns the component's AppContextHolder. It throws NullPointerException instead
 * of handing out null when the component yields none.
 */
package app.core;

import java.util.Objects;

public class AppContextHolderProvider implements InstanceProvider {
    public final ComponentHolder component;

    public AppContextHolderProvider(ComponentHolder component) {
        this.component = component;
    }

    @Override
    public Object get() {
        AppContextHolder appContextHolder = this.component.appContextHolder();
        Objects.requireNonNull(appContextHolder, "Cannot return null from a non-@Nullable component method");
        return appContextHolder;
    }
}
