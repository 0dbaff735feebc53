/*
 * Runs a Unit callback, then returns true to callers that expect a result.
 */
package app.core

import kotlin.jvm.internal.Lambda

class BooleanCallbackAdapter(val callback: NoArgAction<Unit>) : Lambda<Any>(0), NoArgAction<Any> {

    override fun invoke(): Any {
        callback.invoke()
        return true
    }
}
