package app.core

/** The RxJava 2 Completable under a shortened name (WeShareIdApi.sendMagicLink). */
typealias qp0 = io.reactivex.Completable
