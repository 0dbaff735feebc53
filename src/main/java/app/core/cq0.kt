package app.core

/** RxJava 2's Completable from a Single under its shortened name (AdyenPaymentHandler). */
typealias cq0<T> = io.reactivex.internal.operators.completable.CompletableFromSingle<T>
