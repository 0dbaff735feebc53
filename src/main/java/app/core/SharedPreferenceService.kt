package app.core

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/**
 * Reads and writes single preference values: in the named file when [fileName] is given, else in
 * the app's default preferences.
 */
class SharedPreferenceService(private val context: Context) {

    private fun preferences(fileName: String?): SharedPreferences =
        if (fileName == null) PreferenceManager.getDefaultSharedPreferences(context)
        else context.getSharedPreferences(fileName, Context.MODE_PRIVATE)

    fun getBoolean(key: String, defaultValue: Boolean = false, fileName: String? = null): Boolean =
        preferences(fileName).getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean, fileName: String? = null) {
        preferences(fileName).edit().putBoolean(key, value).apply()
    }

    fun getString(key: String, defaultValue: String?, fileName: String? = null): String? =
        preferences(fileName).getString(key, defaultValue)

    fun putString(key: String, value: String?, fileName: String?) {
        preferences(fileName).edit().putString(key, value).apply()
    }

    fun getLong(key: String, defaultValue: Long, fileName: String? = null): Long =
        preferences(fileName).getLong(key, defaultValue)

    fun putLong(key: String, value: Long, fileName: String? = null) {
        preferences(fileName).edit().putLong(key, value).apply()
    }

    fun remove(key: String, fileName: String? = null) {
        preferences(fileName).edit().remove(key).apply()
    }
}
