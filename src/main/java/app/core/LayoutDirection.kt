/*
 * Enum of two layout directions, Ltr and Rtl.
 */
package app.core

enum class LayoutDirection {
    Ltr,
    Rtl,
}
