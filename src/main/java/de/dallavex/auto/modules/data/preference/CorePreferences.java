/*
 * Wraps one private SharedPreferences file as a lazily created singleton, reading and writing
 * values under the names of the Key enum constants. Each put, remove or clear normally opens an
 * editor, writes and commits at once. Calling edit() switches to bulk mode, where changes gather
 * in one editor until commit() writes them together. Doubles are stored as strings because
 * SharedPreferences has no double type. getInstance(Context) must run once before the no-argument
 * getInstance can be used.
 */
package de.dallavex.auto.modules.data.preference;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class CorePreferences {

    private static final String SETTINGS_NAME = "core_settings";

    private static CorePreferences sSharedPrefs;

    private SharedPreferences mPref;
    private SharedPreferences.Editor mEditor;
    /**
     * True between edit() and commit(); while set, doEdit and doCommit do nothing, so each write
     * lands in the shared bulk editor.
     */
    private boolean mBulkUpdate = false;

    private CorePreferences(Context context) {
        mPref = context.getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Commits synchronously and drops the editor so the next single write opens a fresh one;
     * skipped in bulk mode.
     */
    private void doCommit() {
        if (!mBulkUpdate && mEditor != null) {
            mEditor.commit();
            mEditor = null;
        }
    }

    /**
     * Outside bulk mode, opens an editor only if none is pending; in bulk mode the editor from
     * edit() is reused.
     */
    private void doEdit() {
        if (!mBulkUpdate && mEditor == null) {
            mEditor = mPref.edit();
        }
    }

    public static CorePreferences getInstance(Context c) {
        if (sSharedPrefs == null) {
            // Uses the application context, whose lifetime matches the process, since the instance
            // lives in a static field.
            sSharedPrefs = new CorePreferences(c.getApplicationContext());
        }
        return sSharedPrefs;
    }

    public static CorePreferences getInstance() {
        if (sSharedPrefs == null) {
            throw new IllegalArgumentException("Should use getInstance(Context) at least once before using this method.");
        }
        return sSharedPrefs;
    }

    public void clear() {
        doEdit();
        mEditor.clear();
        doCommit();
    }

    /**
     * Ends bulk mode and commits every change queued since edit() in one synchronous write.
     */
    public void commit() {
        mBulkUpdate = false;
        mEditor.commit();
        mEditor = null;
    }

    /**
     * Starts bulk mode with a fresh editor; following put, remove and clear calls queue on it
     * until commit().
     */
    public void edit() {
        mBulkUpdate = true;
        mEditor = mPref.edit();
    }

    public boolean getBoolean(Key key, boolean defValue) {
        return mPref.getBoolean(key.name(), defValue);
    }

    public double getDouble(Key key) {
        return this.getDouble(key, 0d);
    }

    public float getFloat(Key key) {
        return mPref.getFloat(key.name(), 0);
    }

    public int getInt(Key key) {
        return mPref.getInt(key.name(), 0);
    }

    public long getLong(Key key) {
        return mPref.getLong(key.name(), 0);
    }

    public String getString(Key key, String defValue) {
        return mPref.getString(key.name(), defValue);
    }

    /**
     * Returns null when the key is absent.
     */
    public Set<String> getStringSet(Key key) {
        return mPref.getStringSet(key.name(), null);
    }

    public void put(Key key, String value) {
        doEdit();
        mEditor.putString(key.name(), value);
        doCommit();
    }

    public void put(Key key, Set<String> values) {
        doEdit();
        mEditor.putStringSet(key.name(), values);
        doCommit();
    }

    public void put(Key key, int value) {
        doEdit();
        mEditor.putInt(key.name(), value);
        doCommit();
    }

    public void put(Key key, boolean value) {
        doEdit();
        mEditor.putBoolean(key.name(), value);
        doCommit();
    }

    public void put(Key key, float value) {
        doEdit();
        mEditor.putFloat(key.name(), value);
        doCommit();
    }

    /**
     * Stored as its decimal string, for example 1.5 becomes "1.5", which getDouble(Key, double)
     * parses back.
     */
    public void put(Key key, double value) {
        doEdit();
        mEditor.putString(key.name(), String.valueOf(value));
        doCommit();
    }

    public void put(Key key, long value) {
        doEdit();
        mEditor.putLong(key.name(), value);
        doCommit();
    }

    /**
     * Removes each given key in a single commit; with no keys it still opens and commits an empty
     * editor.
     */
    public void remove(Key... key) {
        doEdit();
        for (Key k : key) {
            mEditor.remove(k.name());
        }
        doCommit();
    }

    public String getString(Key key) {
        return mPref.getString(key.name(), null);
    }

    public boolean getBoolean(Key key) {
        return mPref.getBoolean(key.name(), false);
    }

    /**
     * Reads the string form and parses it; an absent key parses String.valueOf(defaultValue), and
     * unparsable text falls back to defaultValue. The key must hold a string, as put(Key, double)
     * writes.
     */
    public double getDouble(Key key, double defaultValue) {
        double v;
        try {
            v = Double.valueOf(mPref.getString(key.name(), String.valueOf(defaultValue)));
        } catch (NumberFormatException e) {
            v = defaultValue;
        }
        return v;
    }

    public float getFloat(Key key, float defValue) {
        return mPref.getFloat(key.name(), defValue);
    }

    public int getInt(Key key, int defValue) {
        return mPref.getInt(key.name(), defValue);
    }

    public long getLong(Key key, long defValue) {
        return mPref.getLong(key.name(), defValue);
    }

    /**
     * Constant names are the preference keys, so renaming a constant leaves values saved under the
     * old name unreachable.
     */
    public enum Key {
        IS_PICTURE_SAVE_FLAG,
        PICTURE_PATH,
        PICTURE_ID,
        PICTURE_SUFFIX,
        PICTURE_NOT_DEWARPED,
        APP_IS_CLOSING, CAMERA_ONLY_SUPPORTS_LANDSCAPE, URL_FAIL, URL_SUCCESS
    }
}
