package app.core

/** The actions a contextual hint can carry instead of a link (HelpConfigItem.action). */
object ActionCodes {
    const val A_NONE = 0

    /** The report-damage hint: it opens the damage report (AppSession.finishRedirect). */
    const val A_CLOSE_ACTIVITY = 1
}
