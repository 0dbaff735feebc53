package app.core

/** The RxJava 2 Completable under the name RentalApi uses. */
typealias Completable = io.reactivex.Completable
