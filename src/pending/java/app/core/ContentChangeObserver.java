/*
 * Invalidates a ContentCache when observed content changes. It first drops the cached value under
 * the cache's lock, then notifies every listener while holding the list lock.
 */
package app.core;

import android.database.ContentObserver;

public final class ContentChangeObserver extends ContentObserver {
    public final ContentCache cache;

    public ContentChangeObserver(ContentCache cache) {
        // With no Handler, onChange runs on whichever thread delivers the notification.
        super(null);
        this.cache = cache;
    }

    @Override
    public final void onChange(boolean selfChange) {
        synchronized (cache.lock) {
            cache.value = null;
        }
        synchronized (cache.listLock) {
            for (ContentListener contentListener : cache.listeners) {
                contentListener.notifyChange();
            }
        }
    }
}
