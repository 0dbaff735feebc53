package app.core

import android.util.Log

/**
 * The app's logger on android.util.Log. Callers reach it as AppLogger2.logger or AppLogger2.log;
 * both are this object.
 */
object AppLogger2 {
    private const val TAG = "WeShare"

    @JvmField
    val logger: AppLogger2 = this

    @JvmField
    val log: AppLogger2 = this

    @JvmStatic
    @JvmOverloads
    fun error(error: Throwable, message: String? = null) {
        Log.e(TAG, message ?: error.message, error)
    }

    private val nextTag = ThreadLocal<String?>()

    /** Sets the tag of the next [log] call only (the default tag after it). */
    @JvmStatic
    fun tag(tag: String): AppLogger2 = apply { nextTag.set(tag) }

    /** [format] is a java.util.Formatter pattern filled with [args]. */
    @JvmStatic
    fun log(format: String, vararg args: Any?) {
        val tag = nextTag.get() ?: TAG
        nextTag.remove()
        Log.i(tag, if (args.isEmpty()) format else String.format(format, *args))
    }

    /** [message] is a java.util.Formatter pattern when [args] are given. */
    @JvmStatic
    fun debug(message: String, vararg args: Any?) {
        Log.d(TAG, if (args.isEmpty()) message else String.format(message, *args))
    }
}
