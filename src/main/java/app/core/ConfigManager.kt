package app.core

/** The help screen's app-update check: Play Core's update manager (a stand-in in stubs/). */
typealias ConfigManager = com.google.android.play.core.appupdate.AppUpdateManager
