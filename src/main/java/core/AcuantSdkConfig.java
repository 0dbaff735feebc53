package core;

import java.util.HashMap;
import java.util.Map;

import app.core.RouteInfo;

/**
 * Settings of the document capture for the current document: the screen class the host app gives
 * each capture step (cameraWrappers, keyed by the step class), whether a back side is captured,
 * and the capture results.
 */
public class AcuantSdkConfig {
    public static final Object INSTANCE = new AcuantSdkConfig();

    public final ResultHolder results = new ResultHolder();
    public final Map<Class<?>, Class<?>> cameraWrappers = new HashMap<>();
    public boolean backsideRequired;
    /** Told of a side's classification error and of a classified scan; none unless the host app sets one. */
    public ErrorListener errorListener;
    public ResultListener resultListener;

    public interface ErrorListener {
        void report(RouteInfo error, String side);
    }

    public interface ResultListener {
        void deliver(CaptureResult result);
    }

    /**
     * A new instance of the screen class set for the step.
     */
    public Object resolve(Class<?> step) {
        try {
            return cameraWrappers.get(step).newInstance();
        } catch (IllegalAccessException | InstantiationException e) {
            throw new IllegalStateException("No screen for " + step.getSimpleName(), e);
        }
    }
}
