/*
 * Reads and writes Long values by string key in the Preference table of a local database. Writes
 * go through an insert adapter whose statement replaces any existing row with the same key, and
 * reads use a pooled one-parameter query.
 */
package app.core;

import android.database.Cursor;

public final class PreferenceDao implements PreferenceStore {
    public final LocalDatabase __db;
    public final InsertAdapter<PreferenceEntry> __insertAdapterOfPreference;

    public PreferenceDao(LocalDatabase database) {
        this.__db = database;
        this.__insertAdapterOfPreference = new InsertAdapter(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
            }

            @Override
            public void bind(BoundStatement statement, Object entity) {
                // Binds key to parameter 1 and long_value to parameter 2, using SQL NULL when
                // either is null.
                PreferenceEntry preference = (PreferenceEntry) entity;
                String key = preference.key;
                if (key == null) {
                    statement.program.bindNull(1);
                } else {
                    statement.program.bindString(1, key);
                }
                Long longValue = preference.longValue;
                if (longValue == null) {
                    statement.program.bindNull(2);
                } else {
                    statement.program.bindLong(2, longValue.longValue());
                }
            }
        };
    }

    @Override
    public Long getLongValue(String key) {
        Long l;
        // The pooled query must be released after use, which the finally block does along with
        // closing the cursor.
        PooledQuery query = PooledQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1);
        if (key == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, key);
        }
        // Checks that the caller is off the main thread before querying.
        this.__db.assertNotMainThread();
        Cursor cursor = QueryRunner.query(this.__db, query, false, null);
        try {
            // No matching row and a NULL long_value both give null.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                l = Long.valueOf(cursor.getLong(0));
            } else {
                l = null;
            }
            return l;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void insert(PreferenceEntry preference) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            this.__insertAdapterOfPreference.insert(preference);
            // Marked successful only after the insert returns without throwing, and endTransaction
            // then ends the transaction in every case.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
