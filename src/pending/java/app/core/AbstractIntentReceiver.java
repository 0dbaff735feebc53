/*
 * Abstract base built from a logger, an intent filter and a context. appContext must be non-null,
 * since getApplicationContext is called on it.
 */
package app.core;

import android.content.Context;
import android.content.IntentFilter;

import java.util.HashSet;

public abstract class AbstractIntentReceiver {

    public AbstractIntentReceiver(Logger2 logger, IntentFilter mAction, Context appContext) {
        new HashSet<>();
        appContext.getApplicationContext();
    }
}
