package app.core

/** RxJava 2's Single map operator under its shortened name (AdyenPaymentHandler). */
typealias gb6<T, R> = io.reactivex.internal.operators.single.SingleMap<T, R>
