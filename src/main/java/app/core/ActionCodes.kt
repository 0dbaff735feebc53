package app.core

/** The actions a contextual hint can carry instead of a link (HelpConfigItem.action). */
object ActionCodes {
    const val A_NONE = 0

    /** The report-damage hint: the screen showing it closes with a redirect to the damage report. */
    const val A_CLOSE_ACTIVITY = 1
}
