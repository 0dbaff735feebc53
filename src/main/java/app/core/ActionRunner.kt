/*
 * Contract for something that runs a ProviderHolder2 and returns its result typed as T.
 */
package app.core

interface ActionRunner {
    fun <T> run(provider: ProviderHolder2<T>): T
}
