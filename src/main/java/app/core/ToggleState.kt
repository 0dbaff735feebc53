package app.core

/**
 * Toggle values.
 */
enum class ToggleState {
    /**
     * Three values, so a value that is not On need not be Off.
     */
    On, Off, Indeterminate;
}
