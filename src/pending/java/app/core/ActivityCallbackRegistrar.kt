package app.core

import android.app.Activity
import java.util.concurrent.Executor

/** Allows to subscribe on observing changes for [WindowLayoutInfo].  */
interface ActivityCallbackRegistrar {
    /**
     * Subscribes for watching window layout state.
     *
     * @param activity [Activity] current visual component you want to listen changes
     * @param rawCallback the target for layout changes.
     */
    fun register(activity: Activity, executor: Executor, rawCallback: Consumer<WindowLayoutInfo>)

    /**
     * Unsubscribes from watching window layout state.
     *
     * @param rawCallback the last callback to finish watching.
     */
    fun unregister(rawCallback: Consumer<WindowLayoutInfo>)
}
