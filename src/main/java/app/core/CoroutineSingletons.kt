/*
 * Declares three constants naming coroutine suspension and resumption states, with no behaviour
 * attached.
 */
package app.core

enum class CoroutineSingletons {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
