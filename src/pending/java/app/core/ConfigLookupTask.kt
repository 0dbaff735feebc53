/*
 * Deferred config lookup: each invoke searches the source's lookup for the request's key within
 * the handler's config scope, and a null lookup throws at the non-null assertion.
 */
package app.core

class ConfigLookupTask(private val source: ConfigSource,
                       private val request: ConfigRequest,
                       private val rethrowHandler: LookupContext,) : () -> Any? {

    override fun invoke(): Any? =
            source.lookup!!.find(request.key(), rethrowHandler.config.scope)
}
