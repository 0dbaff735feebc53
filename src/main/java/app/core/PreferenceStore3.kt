/*
 * Key-value preference contract for strings, booleans and longs, where every read supplies a
 * default for a missing key and every call carries a display name.
 */
package app.core

interface PreferenceStore3 {

    /**
     * A missing key gives defValue, which may be null.
     */
    fun getString(key: String, defValue: String? = null, displayName: String? = null): String?

    fun getBoolean(key: String, defValue: Boolean = false, displayName: String? = null): Boolean

    /**
     * Unlike putBoolean, the display name has no default here, so callers must pass it, even as
     * null.
     */
    fun putString(key: String, value: String?, displayName: String?)

    fun getLong(key: String, defValue: Long, displayName: String): Long

    fun putLong(key: String, value: Long, displayName: String)

    fun remove(key: String, displayName: String)

    fun putBoolean(key: String, value: Boolean, displayName: String? = null)
}
