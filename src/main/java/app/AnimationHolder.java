package app;

import java.util.Map;

/** The customer's animations of the current ident, by name. */
public final class AnimationHolder {

    public static Map<String, String> animations;

    private AnimationHolder() {
    }
}
