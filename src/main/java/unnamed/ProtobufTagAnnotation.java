/*
 * Runtime instance of the FieldOption annotation that holds a tag and always reports
 * FixedPointMode.DEFAULT.
 */
package unnamed;

public final class ProtobufTagAnnotation implements FieldOption {
    public final byte tag;

    public ProtobufTagAnnotation(int tag) {
        // The tag is narrowed to a byte, so values above 127 wrap; 200 is stored as -56.
        this.tag = (byte) tag;
    }

    @Override
    public final Class annotationType() {
        return FieldOption.class;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof FieldOption)) {
                return false;
            }
            FieldOption fieldOption = (FieldOption) obj;
            // Equality holds against any FieldOption with the same tag and the default mode, not
            // only against instances of this class.
            if (this.tag != fieldOption.value() || !FixedPointMode.DEFAULT.equals(fieldOption.mode())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int tag = this.tag;
        FixedPointMode fixedPointMode = FixedPointMode.DEFAULT;
        return (fixedPointMode.hashCode() ^ 2041407134) + (tag ^ 14552422);
    }

    @Override
    public final FixedPointMode mode() {
        return FixedPointMode.DEFAULT;
    }

    public final String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + ((int) this.tag) + "intEncoding=" + FixedPointMode.DEFAULT + ")";
    }

    @Override
    public final int value() {
        return this.tag;
    }
}
