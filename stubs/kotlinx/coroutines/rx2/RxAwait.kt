// Stands in for kotlinx-coroutines-rx2's Single.await (its first served version, 1.6.3, needs a
// newer coroutines core than the build's 1.5.2): suspends until the Single succeeds or fails.
package kotlinx.coroutines.rx2

import io.reactivex.Single
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun <T : Any> Single<T>.await(): T = suspendCancellableCoroutine { cont ->
    val disposable = subscribe({ cont.resume(it) }, { cont.resumeWithException(it) })
    cont.invokeOnCancellation { disposable.dispose() }
}
