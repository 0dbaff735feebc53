package app.core

/**
 * Written from its caller: the newbie-check dialog's dismissal on the map (MainActivityEventHandler)
 * tells its helper the dialogue has been shown. No file reads that it was, so it is logged.
 */
fun TrackingHolder.onDialogueShown() = AppLogger2.log("newbie check dialogue shown")
