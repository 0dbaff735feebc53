/*
 * Suspends coroutines until the next display frame. Each wait posts a frame callback that holds
 * the waiting continuation. The Choreographer is fetched once, on the main thread, and then cached
 * in a volatile field. Later waits post to the cached instance straight from any thread.
 * Separately, it can build a main-looper Handler that is asynchronous where the platform allows.
 */
package app.core

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine

object FrameDispatcher {
    val MODE = 0

    /**
     * Becomes null instead of throwing if the handler or its dispatcher cannot be created.
     */
    private val mainDispatcher =
        runCatching {
            createHandler(Looper.getMainLooper(), true).asCoroutineDispatcher()
        }.getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null

    fun postOnFrame(continuation: CancellableContinuation<Long>) {
        // Choreographer.getInstance returns the instance for the calling thread's looper. The
        // first call therefore has to run on the main thread so that the main instance is cached.
        val myChoreographer =
            choreographer
                ?: Choreographer
                    .getInstance()
                    .also {
                        choreographer = it
                    }

        val callback = FrameCallbackImpl(continuation)
        myChoreographer.postFrameCallback(callback)
    }

    fun createHandler(
        looper: Looper,
        async: Boolean,
    ): Handler {
        if (async) {
            // From API 28 the public static Handler.createAsync is called through reflection.
            if (Build.VERSION.SDK_INT >= 28) {
                val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                return method.invoke(null, looper) as Handler
            }

            // On older versions the three-argument constructor is looked up. Its boolean argument
            // asks for an asynchronous handler.
            val constructor =
                try {
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.java,
                    )
                } catch (ignored: NoSuchMethodException) {
                    // Hidden constructor absent. Fall back to non-async constructor.
                    return Handler(looper)
                }
            // Passes a null callback and true, so messages on this handler are asynchronous.
            return constructor.newInstance(looper, null, true)
        }

        return Handler(looper)
    }

    suspend fun awaitFrame(): Long {
        // Reads the volatile field once, so the null check and the post use the same instance.
        val choreographer = this.choreographer
        if (choreographer != null) {
            return suspendCancellableCoroutine { continuation ->
                val callback = FrameCallbackImpl(continuation)
                choreographer.postFrameCallback(callback)
            }
        }
        // The choreographer is created on the main thread before posting.
        return suspendCancellableCoroutine { continuation ->
            Dispatchers.Main.dispatch(EmptyCoroutineContext, Runnable {
                postOnFrame(continuation)
            })
        }
    }
}
