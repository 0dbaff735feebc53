package app.core

class BooleanCallbackAdapter(val callback: NoArgAction<Unit>) : LambdaBase(0), NoArgAction<Any> {

    /**
     * Runs the callback, then always returns true, whatever the callback did.
     */
    override fun invoke(): Any {
        callback.invoke()
        return true
    }
}
