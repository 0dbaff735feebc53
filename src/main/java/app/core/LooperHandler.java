/*
 * A plain Handler bound to the given Looper, so its messages run on that Looper's thread.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

public final class LooperHandler extends Handler {

    public LooperHandler(Looper looper) {
        super(looper);
    }
}
