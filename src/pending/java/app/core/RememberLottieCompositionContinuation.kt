/*
 * Coroutine continuation for the suspending lottieComposition call. The file-level suppression
 * lets this file reference the internal lottieComposition function and the internal
 * ContinuationImpl base class. When resumed, invokeSuspend records the result and marks label
 * before re-entering lottieComposition with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import com.airbnb.lottie.compose.lottieComposition
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

/**
 * Ties this continuation to the Lottie function it serves, for coroutine debugging and stack
 * traces.
 */
@DebugMetadata(
    className = "com.airbnb.lottie.compose.RememberLottieCompositionKt",
    sourceFile = "rememberLottieComposition.kt",
    lineNumbers = [125, 126, 127],
    methodName = "lottieComposition"
)
internal class RememberLottieCompositionContinuation(completion: Continuation<RememberLottieCompositionContinuation?>?) :
    ContinuationImpl(completion as Continuation<Any?>) {
    private var context: Any? = null
    private var cacheKey: Any? = null

    private var url: Any? = null
    private var fallback: Any? = null
    var result: Any? = null
    private var label = 0
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Setting the sign bit of label follows the coroutine convention that marks a call as
        // resuming with this continuation rather than starting fresh.
        label = label or Int.MIN_VALUE
        return lottieComposition(null, null, null, null, null, null, this)
    }

}
