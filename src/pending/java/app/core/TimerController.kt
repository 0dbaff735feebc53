/*
 * Holds an optional listener for progress and completion callbacks, plus a mutable timeout.
 */
package app.core

class TimerController {

    var listener: TimerListener? = null
    var timeout: Long = AppHelper.constraintsWithDefaults(0, 0, 0, 0, 15)

    interface TimerListener {
        fun onProgress(value: Int)
        fun onComplete(position: Int)
    }
}
