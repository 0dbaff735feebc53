/*
 * Plain state holder with a shared lock object, two lists of suspended continuations and an
 * enabled flag.
 */
package app.core

import kotlin.coroutines.Continuation

public class CallbackQueue {
    val lock = Any()
    var queued = mutableListOf<Continuation<Unit>>()
    var active = mutableListOf<Continuation<Unit>>()
    var enabled = true
}
