/*
 * Holds its own clone of an Android Bundle, so later changes to the caller's bundle do not reach
 * it. A null key is reported as absent.
 */
package app.core;

import android.os.Bundle;

public final class ExtrasBundle {
    public static final Logger4 logger = Logger4.getInstance();
    public final Bundle bundle;

    public ExtrasBundle() {
        this(new Bundle());
    }

    public boolean containsKey(String str) {
        if (str != null && this.bundle.containsKey(str)) {
            return true;
        }
        return false;
    }

    public ExtrasBundle(Bundle bundle) {
        this.bundle = (Bundle) bundle.clone();
    }
}
