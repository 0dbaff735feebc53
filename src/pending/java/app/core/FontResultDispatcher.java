/*
 * Turns a font fetch result into a task posted on the given handler. Status 0 posts a task
 * carrying the typeface, and any other status posts a failure task carrying that status. Either
 * task runs on the handler's thread, not on the caller's.
 */
package app.core;

import android.graphics.Typeface;
import android.os.Handler;

public class FontResultDispatcher {
    public final FontLoader fontLoader;
    public final Handler handler;

    public FontResultDispatcher(FontLoader fontLoader, Handler handler) {
        this.fontLoader = fontLoader;
        this.handler = handler;
    }

    public void dispatchResult(FontFetcher.FontResult fontResult) {
        int status = fontResult.status;
        if (status == 0) {
            Typeface typeface = fontResult.typeface;
            FontLoader loader = this.fontLoader;
            this.handler.post(new TypefaceRetrievedTask(this, loader, typeface));
        } else {
            FontLoader loader = this.fontLoader;
            this.handler.post(new TypefaceFailedTask(this, loader, status));
        }
    }
}
