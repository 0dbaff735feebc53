package app.core;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * A sorted map that keeps up to {@code maxSize} entries in a sorted list and the
 * remaining entries in an overflow {@link TreeMap}.
 */
public class SmallSortedMap extends AbstractMap {

  /**
   * Invariant: the list holds up to maxSize of the smallest keys in ascending order, and every
   * overflow key is greater.
   */
  public final int maxSize;
  public List list;
  public Map overflowEntries;
  public boolean isImmutable;
  public volatile SmallEntrySet entrySetCache;
  /**
   * Descending view of the overflow TreeMap, replaced whenever overflowEntries is.
   */
  public Map overflowEntriesDescending;

  public static final int NO_FLAGS = 0;


  /**
   * Creates a new instance with the given maxSize.
   *
   * @param maxSize the maximum size of the array
   */
  public SmallSortedMap(int maxSize) {
    this.maxSize = maxSize;
    // Shared empty collections until the first insert; mutating paths swap in real ones before
    // writing.
    this.list = Collections.emptyList();
    this.overflowEntries = Collections.emptyMap();
    this.overflowEntriesDescending = Collections.emptyMap();
  }

  /** Make this map immutable from this point forward. */
  public void makeImmutable() {
    if (!isImmutable) {
      // Only the overflow maps are wrapped; the list relies on checkMutable for protection.
      overflowEntries =
          overflowEntries.isEmpty()
              ? Collections.emptyMap()
              : Collections.unmodifiableMap(overflowEntries);
      overflowEntriesDescending =
          overflowEntriesDescending.isEmpty()
              ? Collections.emptyMap()
              : Collections.unmodifiableMap(overflowEntriesDescending);
      isImmutable = true;
    }
  }

  /** @return the number of entries in the list */
  public final int getListSize() {
    return list.size();
  }

  /**
   * @param index the index of the entry to find in the list
   * @return the entry found at the given index in the list
   */
  public final Map.Entry getEntry(final int index) {
    return (Map.Entry) list.get(index);
  }

  @Override
  public final int size() {
    return list.size() + overflowEntries.size();
  }

  @Override
  public final boolean containsKey(Object key) {
    final Comparable comparableKey = (Comparable) key;
    // Keys must be Comparable, otherwise the cast throws ClassCastException.
    return binarySearch(comparableKey) >= 0 || overflowEntries.containsKey(comparableKey);
  }

  @Override
  public final Object get(Object key) {
    final Comparable comparableKey = (Comparable) key;

    final int index = binarySearch(comparableKey);
    if (index >= 0) {
      return ((SmallEntry) list.get(index)).value;
    }
    return overflowEntries.get(comparableKey);
  }

  @Override
  public final Object put(Object key, Object value) {
    return putInternal((Comparable) key, value);
  }

  @Override
  public final void clear() {
    checkMutable();
    if (!list.isEmpty()) {
      list.clear();
    }
    if (!overflowEntries.isEmpty()) {
      overflowEntries.clear();
    }
  }

  @Override
  public final Object remove(Object key) {
    checkMutable();
    final Comparable comparableKey = (Comparable) key;

    final int index = binarySearch(comparableKey);
    if (index >= 0) {
      return removeAt(index);
    }
    if (overflowEntries.isEmpty()) {
      return null;
    } else {
      return overflowEntries.remove(comparableKey);
    }
  }

  public final Object removeAt(final int index) {
    checkMutable();
    final Object removed = ((SmallEntry) list.remove(index)).value;
    // Move the first overflow entry into the list.
    if (!overflowEntries.isEmpty()) {
      // A TreeMap iterates smallest first, so the smallest overflow key refills the list and the
      // order invariant holds.
      final Iterator iterator = getOverflowMap().entrySet().iterator();
      final Map.Entry entry = (Map.Entry) iterator.next();
      list.add(new SmallEntry(this, (Comparable) entry.getKey(), entry.getValue()));
      iterator.remove();
    }
    return removed;
  }

  /**
   * @param key the key of the entry to find
   * @return the index found using a binary search for the given {@code key}
   */
  public final int binarySearch(final Comparable key) {
    int left = 0;
    int right = list.size() - 1;

    // Optimization: everything is in order, save time by checking edges.
    if (right >= 0) {
      // Checking the last entry first lets ascending inserts finish with one compare: keys [2,5,9]
      // and key 12 return -4.
      int cmp = key.compareTo(((SmallEntry) list.get(right)).key);
      if (cmp > 0) {
        // key is bigger than the last element, so not found.
        return -(right + 2);
      } else if (cmp == 0) {
        // The last element matched the searched key
        return right;
      }
    }

    // Binary search for the key.
    while (left <= right) {
      // The list never exceeds maxSize, so the sum cannot overflow for any practical size.
      final int mid = (left + right) / 2;
      final int cmp = key.compareTo(((SmallEntry) list.get(mid)).key);
      if (cmp < 0) {
        // Key is smaller than this index, so searching the left side of the array.
        right = mid - 1;
      } else if (cmp > 0) {
        // Key is bigger than this index, so searching the right side of the array.
        left = mid + 1;
      } else {
        return mid;
      }
    }
    // The key was not found; encode its insertion point as a negative value.
    return -(left + 1);
  }

  /**
   * @return the lazily constructed overflow entries map
   */
  public final SortedMap getOverflowMap() {
    checkMutable();
    // The shared empty map is replaced by a TreeMap on first use; the descending map is a live
    // view of it.
    if (overflowEntries.isEmpty() && !(overflowEntries instanceof TreeMap)) {
      overflowEntries = new TreeMap();
      overflowEntriesDescending = ((TreeMap) overflowEntries).descendingMap();
    }
    return (SortedMap) overflowEntries;
  }

  @Override
  public final Set entrySet() {
    if (entrySetCache == null) {
      entrySetCache = new SmallEntrySet(this);
    }
    return entrySetCache;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (!(o instanceof SmallSortedMap)) {
      return super.equals(o);
    }

    SmallSortedMap other = (SmallSortedMap) o;
    int size = size();
    if (size != other.size()) {
      return false;
    }

    final int listSize = getListSize();
    if (listSize != other.getListSize()) {
      // Different list and overflow splits can still hold the same entries, so the whole entry
      // sets are compared.
      return entrySet().equals(other.entrySet());
    }

    for (int i = 0; i < listSize; i++) {
      if (!getEntry(i).equals(other.getEntry(i))) {
        return false;
      }
    }

    if (listSize != size) {
      // The list entries already matched, so only the overflow maps are left to compare.
      return overflowEntries.equals(other.overflowEntries);
    }

    return true;
  }

  @Override
  public final int hashCode() {
    int h = 0;
    final int listSize = getListSize();
    for (int i = 0; i < listSize; i++) {
      // Adding the overflow map's hash keeps the total a sum over all entries.
      h += list.get(i).hashCode();
    }
    if (overflowEntries.size() > 0) {
      h += overflowEntries.hashCode();
    }
    return h;
  }

  public final void checkMutable() {
    if (isImmutable) {
      throw new UnsupportedOperationException();
    }
  }

  public final Object putInternal(Comparable key, Object value) {
    checkMutable();
    int index = binarySearch(key);
    if (index >= 0) {
      SmallEntry entry = (SmallEntry) list.get(index);
      // An existing key is updated in place, with no reordering and no overflow change.
      entry.map.checkMutable();
      Object oldValue = entry.value;
      entry.value = value;
      return oldValue;
    }
    checkMutable();
    // The first insert replaces the shared empty list with an ArrayList sized for maxSize.
    if (list.isEmpty() && !(list instanceof ArrayList)) {
      list = new ArrayList(maxSize);
    }
    // Decodes the search result, so -4 becomes insertion point 3.
    int insertionPoint = -(index + 1);
    // With maxSize 3 and the list [2,5,9], key 12 goes to overflow; key 4 pushes 9 into overflow
    // and leaves [2,4,5].
    if (insertionPoint >= maxSize) {
      // Put directly in overflow
      return getOverflowMap().put(key, value);
    }
    // Insert into the right spot in the list
    if (list.size() == maxSize) {
      // Shift the last element into overflow.
      SmallEntry lastEntryInList = (SmallEntry) list.remove(maxSize - 1);
      getOverflowMap().put(lastEntryInList.key, lastEntryInList.value);
    }
    list.add(insertionPoint, new SmallEntry(this, key, value));
    // A new key returns null even when another entry moved into overflow.
    return null;
  }

}
