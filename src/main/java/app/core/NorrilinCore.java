package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * The document capture's screens: createView builds the screen class registered for a screen
 * interface (the defaults below until the host app registers its own).
 */
public class NorrilinCore {
    public static Object instance = new NorrilinCore();

    public final Map<Class<?>, Class<?>> views = new HashMap<>();
    /** The front confirm screen's OK takes the step action rather than the confirm action. */
    public boolean useAlternateFrontConfirm;

    public NorrilinCore() {
        views.put(ScriptBridge.class, FailureScreenView.class);
    }

    @SuppressWarnings("unchecked")
    public <T> T createView(Class<T> viewInterface) {
        try {
            return (T) views.get(viewInterface).newInstance();
        } catch (IllegalAccessException | InstantiationException e) {
            throw new IllegalStateException("No screen for " + viewInterface.getSimpleName(), e);
        }
    }
}
