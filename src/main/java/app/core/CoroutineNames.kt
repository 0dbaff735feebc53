/*
 * Resolves two class names when the file loads, each falling back to a fixed coroutine class name
 * if the lookup throws.
 */
package app.core

val baseContinuationName: String = runCatching {
    Class.forName("o.zv").canonicalName
}.fold({ it }, { "kotlin.coroutines.jvm.internal.BaseContinuationImpl" })

val stackTraceRecoveryName: String = runCatching {
    Class.forName("app.core.CoroutineNamesKt").canonicalName
}.fold({ it }, { "kotlinx.coroutines.internal.StackTraceRecoveryKt" })
