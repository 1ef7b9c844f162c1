/*
 * Runtime instance of the Protobuf annotation carrying a chosen tag and the DEFAULT int encoding,
 * so code can supply Protobuf metadata without reading it from a declaration. equals, hashCode and
 * toString follow the annotation's two members.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ProtobufTagImpl implements Protobuf {
    public final short tagValue;

    public ProtobufTagImpl(int tag) {
        // Stored as a short; tags within the short range come back unchanged from tag().
        this.tagValue = (short) tag;
    }

    @Override
    public Class annotationType() {
        return Protobuf.class;
    }

    /**
     * Matches any Protobuf with the same tag and the default encoding, not only this class.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Protobuf ) {
        Protobuf other = (Protobuf) obj;
        return this.tagValue == other.tag() && Protobuf.IntEncoding.DEFAULT.equals(other.intEncoding());
}
        return false;
    }

    public int hashCode() {
        // Only the tag varies, because the encoding here is always DEFAULT.
        return (Protobuf.IntEncoding.DEFAULT.hashCode() ^ 0x79ad669e) + (this.tagValue ^ 0xde0d66);
    }

    public String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + ((int) this.tagValue) + "intEncoding=" + Protobuf.IntEncoding.DEFAULT + ")";
    }

    public int tag() {
        return this.tagValue;
    }

    public Protobuf.IntEncoding intEncoding() {
        return Protobuf.IntEncoding.DEFAULT;
    }
}
