/*
 * Declares how a typed input becomes a launch intent and how the returned code and intent become a
 * typed output.
 */
package app.core

import android.content.Context
import android.content.Intent

public abstract class ActivityResultContract<I, O> {
    public abstract fun createIntent(context: Context, input: I): Intent

    /**
     * Returning a result here lets a caller skip launching; the default null means the intent must
     * always be launched.
     */
    public open fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? {
        return null
    }

    public abstract fun parseResult(resultCode: Int, intent: Intent?): O

    public class SynchronousResult<T>(public val value: T)
}
