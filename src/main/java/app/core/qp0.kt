package app.core

/** The RxJava 2 Completable under a shortened name (WeShareIdApi.sendMagicLink). */
typealias qp0 = io.reactivex.Completable

/** The same Completable under the name RentalApi uses. */
typealias Completable = io.reactivex.Completable
