/*
 * Holds a message with a list of du8 items, a name, a timestamp, a sequence and a status, and
 * records in bitField0 which scalar fields have been set. The items list starts as the shared
 * b99.d, and every mutator but clearItems first calls ensureItemsMutable, which replaces it with
 * v49.n(items) whenever zzc() reports false. The static mutators take the message as a parameter
 * rather than acting on this. r dispatches generic requests by methodId, returning the default
 * instance, a new builder, a new message or a d99 description.
 */
package app.core;

import java.util.List;
import java.util.Objects;

public final class ItemListMessage extends v49 implements g89 {
    private static final ItemListMessage DEFAULT_INSTANCE;
    private int bitField0;
    private long timestamp;
    private long sequence;
    private int status;
    private l59 items;
    private String name;

    public final List getItemsList() {
        return items;
    }

    public final int getItemCount() {
        return items.size();
    }

    public final du8 getItem(final int n) {
        return (du8) items.get(n);
    }

    public final String getName() {
        return name;
    }

    public final boolean hasStatus() {
        // Bits: 0x1 name, 0x2 timestamp, 0x4 sequence, 0x8 status.
        return (bitField0 & 0x8) != 0x0;
    }

    public final int getStatus() {
        return status;
    }

    public final boolean hasSequence() {
        return (bitField0 & 0x4) != 0x0;
    }

    public final long getSequence() {
        return sequence;
    }

    public final boolean hasTimestamp() {
        return (bitField0 & 0x2) != 0x0;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public ItemListMessage() {
        items = b99.d;
        name = "";
    }

    /**
     * Must run before any change to items, so the shared b99.d list is never altered in place.
     */
    public final void ensureItemsMutable() {
        final l59 items = this.items;
        if (!items.zzc()) {
            this.items = v49.n(items);
        }
    }

    public static void setItem(final ItemListMessage message, final int n, final du8 item) {
        Objects.requireNonNull(item);
        message.ensureItemsMutable();
        message.items.set(n, item);
    }

    public static void addItem(final ItemListMessage message, final du8 item) {
        Objects.requireNonNull(item);
        message.ensureItemsMutable();
        message.items.add(item);
    }

    public static void addAllItems(final ItemListMessage message, final Iterable iterable) {
        message.ensureItemsMutable();
        h09.g(iterable, message.items);
    }

    public static void clearItems(final ItemListMessage message) {
        // Assigns b99.d back rather than emptying the current list.
        message.items = b99.d;
    }

    public static void removeItem(final ItemListMessage message, final int n) {
        message.ensureItemsMutable();
        message.items.remove(n);
    }

    public static void setName(final ItemListMessage message, final String s) {
        Objects.requireNonNull(s);
        // Requires a non-null name, then sets bit 0x1, so hasName-style checks see it.
        message.bitField0 |= 0x1;
        message.name = s;
    }

    public static void setTimestamp(final ItemListMessage message, final long timestamp) {
        message.bitField0 |= 0x2;
        message.timestamp = timestamp;
    }

    public static void setSequence(final ItemListMessage message, final long sequence) {
        message.bitField0 |= 0x4;
        message.sequence = sequence;
    }

    public static qt8 newBuilder() {
        return (qt8)ItemListMessage.DEFAULT_INSTANCE.j();
    }

    public static ItemListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object r(final int methodId, final Object arg1, final Object arg2) {
        // Shifted by one, so methodId 6 returns DEFAULT_INSTANCE, methodId 1 returns the byte 1,
        // and methodId 2 or any unlisted id returns null.
        switch (methodId - 1) {
            default: {
                return null;
            }
            case 5: {
                return ItemListMessage.DEFAULT_INSTANCE;
            }
            case 4: {
                return new qt8(null);
            }
            case 3: {
                return new ItemListMessage();
            }
            case 2: {
                return new d99(ItemListMessage.DEFAULT_INSTANCE, "", new Object[] { "", "", du8.class, "", "", "", "" });
            }
            case 0: {
                return (byte)1;
            }
        }
    }

    static {
        // Creates the single default instance and registers it with v49.p under this class.
        v49.p(ItemListMessage.class, DEFAULT_INSTANCE = new ItemListMessage());
    }
}
