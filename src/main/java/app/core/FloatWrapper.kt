/*
 * Holds one mutable nullable Float, which stays null until assigned.
 */
package app.core

class FloatWrapper {
    @JvmField
    var value: Float? = null
}
