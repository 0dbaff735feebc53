package core

/** HttpModules' name for the connectivity source. */
typealias ConnectivityProvider = app.core.BooleanStateSource
