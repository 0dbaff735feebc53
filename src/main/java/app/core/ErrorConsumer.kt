package app.core

import io.reactivex.functions.Consumer

/** Error consumers for streams whose failures the screen leaves unshown. */
enum class ErrorConsumer : Consumer<Throwable> {
    IGNORE;

    override fun accept(error: Throwable) {}
}
