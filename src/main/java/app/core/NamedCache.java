/*
 * Pairs a name with an Android context; instances is a static, process-wide map keyed by string,
 * and the constructor does not add to it.
 */
package app.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class NamedCache {
    public final String name;
    public final Context context;

    public static final Map<String, NamedCache> instances = new HashMap<>();

    public NamedCache(Context context, String name) {
        this.context = context;
        this.name = name;
    }
}
