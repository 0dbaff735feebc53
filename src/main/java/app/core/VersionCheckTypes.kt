package app.core

/** Other names under which the update check's files give its interface and its call. */
typealias VersionCheckService = VersionCheckProvider
typealias VersionCheckFunction = io.reactivex.Completable
typealias CompletableCall = io.reactivex.Completable
