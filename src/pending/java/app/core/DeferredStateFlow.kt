/*
 * Passes the given provider, with null as the second argument, to ProviderHolder2.
 */
package app.core

class DeferredStateFlow<T>(provider: NoArgAction<T>) : ProviderHolder2<T>(provider, null)
