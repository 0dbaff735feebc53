package app.core

/** An analytics event; [value] is the name reported to the trackers. */
interface AnalyticsEvent {
    val value: String
}
