/*
 * Wraps clearing one key of a KeyValueStore as a Callable so it can be run later or on an
 * executor; call always returns null.
 */
package app.core;

import java.util.concurrent.Callable;

public class ClearKeyCallable implements Callable {

    public final KeyValueStore owner;
    public final String key;

    public ClearKeyCallable(KeyValueStore store, String str) {
        this.owner = store;
        this.key = str;
    }

    @Override
    public Object call() throws Exception {
        KeyValueStore.clearKey(this.owner, this.key);
        return null;
    }
}
