package app.core

/**
 * A step of the in-app rating that [LoginProvider] gives (AppRatingManager, src/pending, builds
 * them as completables): RxJava's Completable.
 */
typealias LoginRequest = io.reactivex.Completable
