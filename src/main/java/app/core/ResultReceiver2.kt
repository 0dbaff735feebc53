package app.core

/** A function of no arguments that gives an R (Kotlin's Function0). */
typealias ResultReceiver2<R> = () -> R
