package app.core

/**
 * prefix() has a non-null String return type.
 */
internal interface CountryPrefixProvider {
    fun prefix(): String
}
