package core

/** The version check's call (UpdateApi.checkVersionFunction): completes, or fails with the error. */
typealias VersionCheckCall = io.reactivex.Completable
