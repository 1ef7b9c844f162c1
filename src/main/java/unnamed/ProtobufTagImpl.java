package unnamed;

public final class ProtobufTagImpl implements TagAnnotation {
    public final short tagValue;

    public ProtobufTagImpl(int tag) {
        // The tag is narrowed to short, so values outside -32768..32767 wrap; for example, 65537
        // becomes 1.
        this.tagValue = (short) tag;
    }

    @Override
    public Class annotationType() {
        return TagAnnotation.class;
    }

    /**
     * Matches any TagAnnotation with the same tag and the default encoding, not only this class.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof TagAnnotation ) {
        TagAnnotation other = (TagAnnotation) obj;
        return this.tagValue == other.tag() && IntegerEncoding.DEFAULT.equals(other.intEncoding());
}
        return false;
    }

    public int hashCode() {
        return (IntegerEncoding.DEFAULT.hashCode() ^ 0x79ad669e) + (this.tagValue ^ 0xde0d66);
    }

    public String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + ((int) this.tagValue) + "intEncoding=" + IntegerEncoding.DEFAULT + ")";
    }

    public int tag() {
        return this.tagValue;
    }

    public IntegerEncoding intEncoding() {
        return IntegerEncoding.DEFAULT;
    }
}
