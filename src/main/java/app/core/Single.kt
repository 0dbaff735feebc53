package app.core

/**
 * The RxJava 2 Single, which the account and rental APIs return (Retrofit's RxJava 2 adapter).
 */
typealias Single<T> = io.reactivex.Single<T>
