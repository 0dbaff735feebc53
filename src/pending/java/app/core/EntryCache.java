/*
 * Adds a HashMap index over BaseCache entries so lookups by key are direct; putIfAbsent returns an
 * existing value or stores a new entry, and remove clears both the base cache and the index.
 */
package app.core;

import java.util.HashMap;

public class EntryCache<K, V> extends BaseCache<K, V> {

	public HashMap<K, BaseCache.Entry<K, V>> entries = new HashMap<>();

	@Override
	public BaseCache.Entry<K, V> getEntry(K key) {
		return entries.get(key);
	}
	
	public boolean contains(K key) {
		return entries.containsKey(key);
	}

	@Override
	public V putIfAbsent(K key, V value) {
		BaseCache.Entry<K, V> entry = entries.get(key);
		if (entry != null) {
			return entry.value;
		}
		// Returns null for a new key, so callers cannot tell this from an existing entry whose
		// value is null.
		entries.put(key, createEntry(key, value));
		return null;
	}

	@Override
	public V remove(K key) {
		V removed = super.remove(key);
		entries.remove(key);
		return removed;
	}

}
