package app.core

/**
 * Types of limit alerts.
 */
enum class LimitAlertType {
    /**
     * Reordering these entries changes their ordinals and their compareTo results.
     */
    ALERT,
    EXPIRED,
    LIMIT_EXCEEDED
}
