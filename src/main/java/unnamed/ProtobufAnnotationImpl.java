/*
 * A runtime instance of the Protobuf annotation with a given tag and the default int encoding,
 * usable wherever that annotation's values are read.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;
import com.google.firebase.encoders.proto.Protobuf;

public final class ProtobufAnnotationImpl implements Protobuf {
    public final byte tag;

    public ProtobufAnnotationImpl(int tag) {
        // The tag is narrowed to a byte, so values above 127 wrap: 200 becomes -56, and tag()
        // returns that.
        this.tag = (byte) tag;
    }

    @Override
    public Class annotationType() {
        return Protobuf.class;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equal to any Protobuf with the same tag and the default encoding, whatever its class.
        return obj instanceof Protobuf
                && this.tag == ((Protobuf) obj).tag()
                && IntEncoding.DEFAULT.equals(((Protobuf) obj).intEncoding());
    }

    @Override
    public int hashCode() {
        return (this.tag ^ 0xDE0D66)
                + (IntEncoding.DEFAULT.hashCode() ^ 0x79AD669E);
    }

    @Override
    public IntEncoding intEncoding() {
        return IntEncoding.DEFAULT;
    }

    @Override
    public int tag() {
        return this.tag;
    }

    @Override
    public String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag="
                + this.tag
                + "intEncoding="
                + IntEncoding.DEFAULT + ")";
    }
}
