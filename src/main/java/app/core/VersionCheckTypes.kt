package app.core

/** Another name under which the update check's files give its interface. */
typealias VersionCheckService = VersionCheckProvider
