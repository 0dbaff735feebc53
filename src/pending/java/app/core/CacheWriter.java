/*
 * Deferred cache write: captures key, label, expiry and request data, and on execute writes them
 * to the CacheStore that the provider returns.
 */
package app.core;

public final class CacheWriter implements CacheTasks.Action {
    public final String key;
    public final String label;
    public final long expiry;
    public final RequestData data;

    public CacheWriter(String key, String label, long expiry, RequestData data) {
        this.key = key;
        this.label = label;
        this.expiry = expiry;
        this.data = data;
    }

    @Override
    public final void execute(ValueProvider2 provider) {
        ((CacheStore) provider.get()).write(this.key, this.label, this.expiry, this.data);
    }
}
