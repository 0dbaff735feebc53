package app.core

/** The RxJava 2 Single under the name AdyenPaymentApi uses. */
typealias KStateFlow<T> = io.reactivex.Single<T>
