/*
 * Supplies a coroutine context that holds no elements: lookups find nothing, folding returns the
 * seed unchanged, and removing a key returns this same object.
 */
package app.core

import java.io.Serializable
import kotlin.coroutines.CoroutineContext

/**
 * [CoroutineContext] without any elements.
 */
internal object EmptyCoroutineContext : CoroutineContext, Serializable {
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = initial

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = null

    override fun hashCode(): Int = 0

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = this

    /**
     * Adding another context to this one returns that context itself, so `EmptyCoroutineContext +
     * ctx` is `ctx`.
     */
    override fun plus(context: CoroutineContext): CoroutineContext = context

    override fun toString(): String = "EmptyCoroutineContext"
}
