package app.core;

import java.lang.annotation.Annotation;

/**
 * Runtime instance of the Protobuf annotation that carries a tag and an int encoding, so it can be
 * used wherever that annotation is read.
 */
public final class ProtobufAttributeImpl implements Protobuf {
    public final int tag;
    public final Protobuf.IntEncoding intEncoding;

    public ProtobufAttributeImpl(int tag, Protobuf.IntEncoding intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return Protobuf.class;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparison works against any Protobuf implementation through its accessor methods, not
        // only this class.
        if (!(obj instanceof Protobuf)) {
            return false;
        }
        Protobuf other = (Protobuf) obj;
        if (this.tag != other.tag()) {
            return false;
        }
        return this.intEncoding.equals(other.intEncoding());
    }

    @Override
    public int hashCode() {
        // Each member's hash is XORed with its own fixed constant and the two results are summed,
        // so equal tag and encoding always give equal hashes.
        return (this.tag ^ 0xde0d66) + (this.intEncoding.hashCode() ^ 0x79ad669e);
    }

    @Override
    public String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + this.tag + "intEncoding=" + this.intEncoding + ")";
    }
}
