package app.core

/** RxJava 2's Single doOnSuccess operator under its shortened name (AdyenPaymentHandler). */
typealias db6<T> = io.reactivex.internal.operators.single.SingleDoOnSuccess<T>
