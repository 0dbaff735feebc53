/*
 * Wraps Android SharedPreferences behind PreferenceStore3. Every call first resolves the file
 * through preferences, then does a single get, or a single edit committed with apply.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/**
 * The app's [PreferenceStore3]: reads and writes single preference values, in the named file when
 * [fileName] is given, else in the app's default preferences.
 */
class SharedPreferenceService(private val context: Context) : PreferenceStore3 {

    /**
     * Resolved anew on each call; MODE_PRIVATE keeps named files readable only by this app.
     */
    private fun preferences(fileName: String?): SharedPreferences =
        if (fileName == null) PreferenceManager.getDefaultSharedPreferences(context)
        else context.getSharedPreferences(fileName, Context.MODE_PRIVATE)

    override fun getBoolean(key: String, defaultValue: Boolean, fileName: String?): Boolean =
        preferences(fileName).getBoolean(key, defaultValue)

    override fun putBoolean(key: String, value: Boolean, fileName: String?) {
        // apply makes the value visible to later reads at once and writes it to disk in the
        // background.
        preferences(fileName).edit().putBoolean(key, value).apply()
    }

    override fun getString(key: String, defaultValue: String?, fileName: String?): String? =
        preferences(fileName).getString(key, defaultValue)

    override fun putString(key: String, value: String?, fileName: String?) {
        preferences(fileName).edit().putString(key, value).apply()
    }

    /**
     * Here fileName is non-null, so longs and removals always go to a named file, never the
     * default preferences.
     */
    override fun getLong(key: String, defaultValue: Long, fileName: String): Long =
        preferences(fileName).getLong(key, defaultValue)

    override fun putLong(key: String, value: Long, fileName: String) {
        preferences(fileName).edit().putLong(key, value).apply()
    }

    override fun remove(key: String, fileName: String) {
        preferences(fileName).edit().remove(key).apply()
    }
}
