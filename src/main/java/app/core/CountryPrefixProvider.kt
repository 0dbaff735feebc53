/*
 * Declares a single method, prefix, through which implementations supply a prefix string.
 */
package app.core

interface CountryPrefixProvider {
    fun prefix(): String
}
