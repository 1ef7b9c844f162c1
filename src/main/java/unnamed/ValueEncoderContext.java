/*
 * Writes at most one value per context. The first writeString or writeBoolean sets encoded; any
 * later write throws EncodingException, whichever method is used. The caller must set
 * fieldDescriptor, and skipDefault if needed, before writing, because the constructor leaves the
 * descriptor null and skipDefault false. encoded is set before the encoder is called, so the
 * context counts as used even if encoding then fails.
 */
package unnamed;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;

/**
 * Writes exactly one value for the current field descriptor. The type byte told apart the copies
 * of the protobuf encoder that the app bundled; all of them are ProtobufEncoder here.
 */
public final class ValueEncoderContext implements StructuredWriter {
    /**
     * One-shot guard; only the constructor sets it back to false.
     */
    public boolean encoded;

    /**
     * Field that receives the single value; null until the caller assigns it.
     */
    public FieldDescriptor fieldDescriptor;
    public final ValueHolder2 encoder;
    /**
     * Passed through unchanged to every encoder call.
     */
    public boolean skipDefault;
    public final byte type;

    /**
     * Every branch behaves the same. Strings go to encodeObject with the current descriptor and
     * skipDefault. For example, writeString("a") followed by writeString("b") throws on the second
     * call.
     */
    @Override
    public final StructuredWriter writeString(String value) throws IOException {
        switch (type) {
            case 0:
                if (this.encoded) {
                    throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
                this.encoded = true;
                ((ProtobufEncoder) this.encoder).encodeObject(this.fieldDescriptor, value, this.skipDefault);
                return this;
            case 1:
                if (this.encoded) {
                    throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
                this.encoded = true;
                ((ProtobufEncoder) this.encoder).encodeObject(this.fieldDescriptor, value, this.skipDefault);
                return this;
            case 2:
                if (this.encoded) {
                    throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
                this.encoded = true;
                ((ProtobufEncoder) this.encoder).encodeObject(this.fieldDescriptor, value, this.skipDefault);
                return this;
            case 3:
                if (this.encoded) {
                    throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
                this.encoded = true;
                ((ProtobufEncoder) this.encoder).encodeObject(this.fieldDescriptor, value, this.skipDefault);
                return this;
            default:
                if (this.encoded) {
                    throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
                this.encoded = true;
                ((ProtobufEncoder) this.encoder).encodeObject(this.fieldDescriptor, value, this.skipDefault);
                return this;
        }
    }

    public ValueEncoderContext(ValueHolder2 encoder, byte type) {
        this.type = type;
        this.encoded = false;
        this.skipDefault = false;
        this.encoder = encoder;
    }

    /**
     * true is written as int 1 and false as 0 through writeInt, under the same single-value guard
     * as writeString.
     */
    @Override
    public final StructuredWriter writeBoolean(boolean value) throws IOException {
        int i;
        switch (type) {
            case 0:
                if (this.encoded) {
                    throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
                this.encoded = true;
                ProtobufEncoder protobufEncoder = (ProtobufEncoder) this.encoder;
                FieldDescriptor fieldDescriptor = this.fieldDescriptor;
                if (value) {
                    i = 1;
                } else {
                    i = 0;
                }
                protobufEncoder.writeInt(fieldDescriptor, i, this.skipDefault);
                return this;
            case 1:
                if (this.encoded) {
                    throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
                this.encoded = true;
                ((ProtobufEncoder) this.encoder).writeInt(this.fieldDescriptor, value ? 1 : 0, this.skipDefault);
                return this;
            case 2:
                if (this.encoded) {
                    throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
                this.encoded = true;
                ((ProtobufEncoder) this.encoder).writeInt(this.fieldDescriptor, value ? 1 : 0, this.skipDefault);
                return this;
            case 3:
                if (this.encoded) {
                    throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
                this.encoded = true;
                ((ProtobufEncoder) this.encoder).writeInt(this.fieldDescriptor, value ? 1 : 0, this.skipDefault);
                return this;
            default:
                if (this.encoded) {
                    throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
                this.encoded = true;
                ((ProtobufEncoder) this.encoder).writeInt(this.fieldDescriptor, value ? 1 : 0, this.skipDefault);
                return this;
        }
    }
}
