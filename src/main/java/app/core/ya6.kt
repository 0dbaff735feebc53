package app.core

/**
 * The RxJava 2 Single under a shortened name (AuthStateManager.handleIntent builds it with
 * Single.create and subscribeOn).
 */
typealias ya6<T> = io.reactivex.Single<T>
