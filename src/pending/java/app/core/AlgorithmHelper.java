/*
 * Stateless static helpers for unrelated callers. They map small integer codes to name suffixes
 * and visibility names, build strings, register algorithm names with a provider, wrap a component
 * error for posting, and apply four properties to a composer node. No method keeps data between
 * calls.
 */
package app.core;

import com.adyen.checkout.core.exception.ComponentException;

import java.util.Objects;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

public final class AlgorithmHelper {
    /**
     * Accepts only codes 1 to 6; for example, 3 yields "_astfd", and any other code throws a
     * NullPointerException through throw null.
     */
    public static String suffixFor(final int suffix) {
        final String suffixName;
        switch (suffix) {
            case 1:
                suffixName = "_as";
                break;
            case 2:
                suffixName = "_astui";
                break;
            case 3:
                suffixName = "_astfd";
                break;
            case 4:
                suffixName = "_asti";
                break;
            case 5:
                suffixName = "_fs";
                break;
            case 6:
                suffixName = "_bs";
                break;
            default:
                throw null;
        }
        return suffixName;
    }

    public static int[] defaultTypes() {
        return ArrayUtils.range(6);
    }

    public static StringBuilder concat(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth);
    }

    // Registers the completed algorithm name and starts a new builder with the next prefix.
    public static StringBuilder addAlgorithm(StringBuilder builder, String suffix, ConfigurableProvider provider,
            String key, String nextPrefix) {
        // The suffix completes the name in the given builder before it is registered. The old
        // builder is not reset, so the caller must continue with the returned one.
        builder.append(suffix);
        provider.addAlgorithm(key, builder.toString());
        return new StringBuilder().append(nextPrefix);
    }

    public static UpdaterScope applyNodeProperties(UiComposer composer, UiComposer measureComposer,
            MeasureRule measureRule, PropertySetter measureSetter, UiComposer densityComposer, DensityInfo density,
            PropertySetter densitySetter, UiComposer directionComposer, LayoutDir direction,
            PropertySetter directionSetter, UiComposer settingsComposer, ViewSettings settings,
            PropertySetter settingsSetter, UiComposer scopeComposer) {
        // Properties are set between startNode and endNode in a fixed order: measure rule,
        // density, layout direction, then view settings.
        composer.startNode();
        NodeUpdater.set(measureComposer, measureRule, measureSetter);
        NodeUpdater.set(densityComposer, density, densitySetter);
        NodeUpdater.set(directionComposer, direction, directionSetter);
        NodeUpdater.set(settingsComposer, settings, settingsSetter);
        composer.endNode();
        return new UpdaterScope<>(scopeComposer);
    }

    public static void postError(ComponentException e, LiveEvent target) {
        target.post(new ComponentErrorEvent(e));
    }

    /**
     * Inverse of visibilityValueOf: 1 gives "SHOW", 2 gives "HIDE", and any other value throws a
     * NullPointerException.
     */
    public static String visibilityName(int value) {
        if (value == 1) {
            return "SHOW";
        }
        if (value != 2) {
            throw null;
        }
        return "HIDE";
    }

    /**
     * Matching is exact and case-sensitive, so "show" throws IllegalArgumentException with the
     * name appended to the message.
     */
    public static int visibilityValueOf(String name) {
        Objects.requireNonNull(name, "Name is null");
        if (name.equals("SHOW")) {
            return 1;
        }
        if (!name.equals("HIDE")) {
            throw new IllegalArgumentException("No enum constant com.adyen.checkout.card.KCPAuthVisibility.".concat(name));
        }
        return 2;
    }
}
