/*
 * Unknown-field callbacks over k0 instances, which messages keep in their unknownFields field;
 * every argument arrives as Object and is cast. The five add methods build a protobuf tag and pass
 * it with the value to k0.b, f replaces the static k0.f instance on a message with a new one, k
 * concatenates two instances, and i computes a size and caches it in field d.
 */
package app.core;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.util.Arrays;
import java.util.Objects;

public class UnknownFieldSetSchema extends com.google.protobuf.j0 {
    public UnknownFieldSetSchema() {
    }

    /**
     * A tag is the field number shifted left 3 with the wire type in the low bits; 5 is fixed32,
     * so field 4 gives 4<<3|5 = 37.
     */
    @Override
    public void a(Object fields, int fieldNumber, int value) {
        ((com.google.protobuf.k0) fields).b(fieldNumber << 3 | 5, Integer.valueOf(value));
    }

    /**
     * Wire type 1, fixed64: field 2 gives tag 17.
     */
    @Override
    public void b(Object fields, int fieldNumber, long value) {
        ((com.google.protobuf.k0) fields).b(fieldNumber << 3 | 1, Long.valueOf(value));
    }

    /**
     * Wire type 3 marks a group start; the group must itself be a k0 or the cast fails.
     */
    @Override
    public void c(Object fields, int fieldNumber, Object group) {
        ((com.google.protobuf.k0) fields).b(fieldNumber << 3 | 3, (com.google.protobuf.k0) group);
    }

    @Override
    public void d(Object fields, int fieldNumber, ByteString byteString) {
        ((com.google.protobuf.k0) fields).b(fieldNumber << 3 | 2, byteString);
    }

    /**
     * Wire type 0 is varint, so the tag is the field number times 8, e.g. field 3 gives 24.
     */
    @Override
    public void e(Object fields, int fieldNumber, long value) {
        ((com.google.protobuf.k0) fields).b(fieldNumber << 3 | 0, Long.valueOf(value));
    }

    @Override
    public Object f(Object message) {
        com.google.protobuf.n generatedMessage = (com.google.protobuf.n) message;
        com.google.protobuf.k0 unknownFields = generatedMessage.unknownFields;
        // Identity check: any other instance is returned as is, while k0.f is never returned but
        // replaced on the message by a new instance with 8 slots.
        if (unknownFields != com.google.protobuf.k0.f) {
            return unknownFields;
        }
        com.google.protobuf.k0 created = new com.google.protobuf.k0(0, new int[8], new Object[8], true);
        generatedMessage.unknownFields = created;
        return created;
    }

    @Override
    public Object g(Object message) {
        return ((com.google.protobuf.n) message).unknownFields;
    }

    @Override
    public int h(Object fields) {
        return ((com.google.protobuf.k0) fields).a();
    }

    @Override
    public int i(Object fields) {
        com.google.protobuf.k0 unknownFields = (com.google.protobuf.k0) fields;
        int size = unknownFields.d;
        // d caches the result with -1 meaning not computed; any other value skips the loop.
        if (size != -1) {
            return size;
        }
        size = 0;
        // Every entry is sized as a message-set item with a bytes payload
        for (int index = 0; index < unknownFields.a; index++) {
            // The unsigned shift drops the wire-type bits, so tag 37 yields field 4.
            int fieldNumber = unknownFields.b[index] >>> 3;
            ByteString value = (ByteString) unknownFields.c[index];
            size += CodedOutputStream.b0(3, value) + CodedOutputStream.x0(2, fieldNumber) + (CodedOutputStream.w0(1) * 2);
        }
        unknownFields.d = size;
        return size;
    }

    @Override
    public void j(Object message) {
        ((com.google.protobuf.n) message).unknownFields.e = false;
    }

    @Override
    public Object k(Object fields, Object other) {
        com.google.protobuf.k0 first = (com.google.protobuf.k0) fields;
        com.google.protobuf.k0 second = (com.google.protobuf.k0) other;
        // If the second equals k0.f, the first comes back unchanged and no arrays are copied.
        if (second.equals(com.google.protobuf.k0.f)) {
            return first;
        }
        // First's entries come first, e.g. 2 and 3 entries give arrays of 5 with the second's at
        // indexes 2 to 4; neither input's arrays are changed.
        int count = first.a + second.a;
        int[] tags = Arrays.copyOf(first.b, count);
        System.arraycopy(second.b, 0, tags, first.a, second.a);
        Object[] values = Arrays.copyOf(first.c, count);
        System.arraycopy(second.c, 0, values, first.a, second.a);
        return new com.google.protobuf.k0(count, tags, values, true);
    }

    @Override
    public Object m() {
        return new com.google.protobuf.k0(0, new int[8], new Object[8], true);
    }

    @Override
    public void n(Object message, Object fields) {
        // n and o both store the given instance on the message as is, replacing its current one.
        com.google.protobuf.k0 unknownFields = (com.google.protobuf.k0) fields;
        ((com.google.protobuf.n) message).unknownFields = unknownFields;
    }

    @Override
    public void o(Object message, Object fields) {
        com.google.protobuf.k0 unknownFields = (com.google.protobuf.k0) fields;
        ((com.google.protobuf.n) message).unknownFields = unknownFields;
    }

    @Override
    public boolean p(com.google.protobuf.f0 reader) {
        // Always false; the reader is not touched.
        return false;
    }

    @Override
    public Object q(Object fields) {
        com.google.protobuf.k0 unknownFields = (com.google.protobuf.k0) fields;
        // Clears e on the given instance and returns it; j does the same through a message.
        unknownFields.e = false;
        return unknownFields;
    }

    @Override
    public void r(Object fields, com.google.protobuf.m0 writer) throws IOException {
        com.google.protobuf.k0 unknownFields = (com.google.protobuf.k0) fields;
        // Either argument being null throws NullPointerException before any entry is written.
        Objects.requireNonNull(unknownFields);
        Objects.requireNonNull(writer);
        for (int index = 0; index < unknownFields.a; index++) {
            // Each entry goes to the writer with its field number and stored value; the wire type
            // is dropped.
            int fieldNumber = unknownFields.b[index] >>> 3;
            Object value = unknownFields.c[index];
            ((com.google.protobuf.g) writer).e(fieldNumber, value);
        }
    }

    @Override
    public void s(Object fields, com.google.protobuf.m0 writer) throws IOException {
        ((com.google.protobuf.k0) fields).d(writer);
    }
}
