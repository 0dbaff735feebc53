/*
 * Provider that returns the component's string ValueSource on each get, and rejects null with a
 * NullPointerException carrying the given message.
 */
package app.core;

import java.util.Objects;

public class LiveValueProvider implements Provider2 {

    public final ComponentHolder component;

    public LiveValueProvider(ComponentHolder component) {
        this.component = component;
    }

    @Override
    public Object get() {
        ValueSource<String> liveValue =
                this.component.stringSource();

        Objects.requireNonNull(liveValue,
                "Cannot return null from a non-@Nullable component method");
        return liveValue;
    }
}
