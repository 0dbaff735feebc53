/*
 * Sorted map keyed by field descriptors that, when made immutable, also wraps the List value of
 * every repeated field in an unmodifiable view.
 */
package app.core;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class SortedFieldMapWithLists extends SmallSortedMap2<FieldDescriptor, Object> {

    public SortedFieldMapWithLists(int capacity) {
        super(capacity, null);
    }

    @Override
    public final void makeImmutable() {
        // Wrapping runs only on the first call, so no list is wrapped twice; both array and
        // overflow entries are covered, and a repeated field whose value is not a List throws
        // ClassCastException.
        if (!isImmutable) {
            for (int i = 0; i < getArrayEntryCount(); i++) {
                Map.Entry<FieldDescriptor, Object> entry = getArrayEntryAt(i);
                if (entry.getKey().isRepeated()) {
                    entry.setValue(Collections.unmodifiableList((List) entry.getValue()));
                }
            }
            for (Map.Entry<FieldDescriptor, Object> entry : getOverflowEntries()) {
                if (entry.getKey().isRepeated()) {
                    entry.setValue(Collections.unmodifiableList((List) entry.getValue()));
                }
            }
        }
        super.makeImmutable();
    }
}
