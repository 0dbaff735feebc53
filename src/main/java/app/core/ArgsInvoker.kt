package app.core

/**
 * Since R is covariant, ArgsInvoker<String> can be used as ArgsInvoker<Any>.
 */
internal interface ArgsInvoker<out R> {

    /**
     * Perform a call.
     */
    fun call(vararg args: Any?): R

}
