package app.core

/**
 * The RxJava 2 Single under the name some account files give it (StateFlowSource.just, retryWhen,
 * doOnSuccess, onErrorResumeNext).
 */
typealias StateFlowSource<T> = io.reactivex.Single<T>
