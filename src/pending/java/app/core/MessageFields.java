/*
 * Stores a message's field values keyed by FieldSpec and checks each value against the field's
 * declared Java type before it goes in. setField is the single path for writes, and clone replays
 * every stored entry through it, so copies are validated the same way. equals and hashCode
 * delegate to the underlying sorted field map. The boolean constructor builds an empty map that is
 * made immutable.
 */
package app.core;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class MessageFields {
    public static final int DEFAULT_FLAGS = 0;
    public boolean immutable;
    public final SortedFieldMap fields;
    public boolean initialized;

    static {
        new MessageFields(true);
    }

    public MessageFields() {
        this.fields = new FieldArrayMap(16);
    }

    /**
     * Throws NullPointerException for a null value, and IllegalArgumentException when the value's
     * class does not fit. Java type ordinals 0 to 5 need Integer, Long, Float, Double, Boolean and
     * String. Ordinal 6 accepts a ByteSequence or byte[], 7 an Integer and 8 a MessageValue.
     */
    public static final void checkFieldType(FieldSpec field, Object value) {
        WireFieldType fieldType = field.getLiteType();
        Charset charset = ProtoEncoding.CHARSET;
        Objects.requireNonNull(value);
        WireFieldType doubleType = WireFieldType.DOUBLE;
        WireJavaType intType = WireJavaType.INT;
        invalid: {
            boolean matches;
            switch (fieldType.javaType.ordinal()) {
                case 0:
                    matches = value instanceof Integer;
                    break;
                case 1:
                    matches = value instanceof Long;
                    break;
                case 2:
                    matches = value instanceof Float;
                    break;
                case 3:
                    matches = value instanceof Double;
                    break;
                case 4:
                    matches = value instanceof Boolean;
                    break;
                case 5:
                    matches = value instanceof String;
                    break;
                case 6:
                    if (!(value instanceof ByteSequence) && !(value instanceof byte[])) {
                        break invalid;
                    }
                    return;
                case 7:
                    if (value instanceof Integer) {
                        return;
                    }
                    break invalid;
                case 8:
                    if (value instanceof MessageValue) {
                        return;
                    }
                    break invalid;
                default:
                    break invalid;
            }
            if (matches) {
                return;
            }
        }
        throw new IllegalArgumentException(String.format("Wrong object type used with protocol message reflection.\nField number: %d, field java type: %s, value type: %s\n",
                Integer.valueOf(field.getNumber()), field.getLiteType().javaType, value.getClass().getName()));
    }

    public final void setField(FieldSpec field, Object value) {
        // Repeated fields need a List. Its elements are copied into a new ArrayList and each is
        // checked, so later changes to the caller's list don't reach the stored value.
        if (field.isRepeated()) {
            if (value instanceof List) {
                ArrayList arrayList = new ArrayList();
                arrayList.addAll((List) value);
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    checkFieldType(field, arrayList.get(i));
                }
                value = arrayList;
            } else {
                // A single value for a repeated field is rejected rather than wrapped.
                throw new IllegalArgumentException("Wrong object type used with protocol message reflection.");
            }
        } else {
            checkFieldType(field, value);
        }
        this.fields.putInternal(field, value);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        MessageFields messageFields = new MessageFields();
        // Entries are read in two passes, first the indexed entries and then the overflow entries,
        // which together cover every stored field.
        for (int i = 0; i < this.fields.getListSize(); i++) {
            Map.Entry entry = this.fields.getEntry(i);
            messageFields.setField((FieldSpec) entry.getKey(), entry.getValue());
        }
        SortedFieldMap fields = this.fields;
        for (Map.Entry entry2 : fields.overflow.isEmpty() ? EmptyCollections.EMPTY_SET : fields.overflow.entrySet()) {
            // Each value goes through setField again, so repeated lists are copied rather than
            // shared with the source.
            messageFields.setField((FieldSpec) entry2.getKey(), entry2.getValue());
        }
        // Only the flag is copied. The clone's own map is a new FieldArrayMap from the no-argument
        // constructor and is not made immutable.
        messageFields.immutable = this.immutable;
        return messageFields;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MessageFields)) {
            return false;
        }
        return this.fields.equals(((MessageFields) obj).fields);
    }

    @Override
    public final int hashCode() {
        return this.fields.hashCode();
    }

    /**
     * Builds an empty map and makes it immutable, with the initialized flag marking that
     * makeImmutable has run.
     */
    public MessageFields(boolean forDefaultInstance) {
        FieldArrayMap emptyMap = new FieldArrayMap(0);
        this.fields = emptyMap;
        if (!this.initialized) {
            ((FieldArrayMap) this.fields).makeImmutable();
            this.initialized = true;
        }
        if (!this.initialized) {
            ((FieldArrayMap) this.fields).makeImmutable();
            this.initialized = true;
        }
    }
}
