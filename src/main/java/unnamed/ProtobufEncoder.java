/*
 * Writes objects in protobuf wire format to the current out stream. encodeObject dispatches on the
 * value's type: strings and byte arrays become length-delimited fields, collections become
 * repeated fields, maps become repeated entries, and numbers and booleans go through writeInt,
 * writeLong or writeDouble. Other objects use an Encoder or ContextEncoder looked up by exact
 * class. Nested messages go through encodeNested, which encodes twice and swaps the shared out
 * field in between. Because out and context are both changed during encoding, an instance handles
 * one encoding sequence at a time.
 */
package unnamed;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.proto.Protobuf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ProtobufEncoder implements ValueHolder2 {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final MapEntryEncoder2 MAP_ENTRY_ENCODER;
    /**
     * KEY and VALUE carry tags 1 and 2, the field numbers protobuf uses inside a map entry.
     */
    public static final FieldDescriptor KEY;
    public static final FieldDescriptor VALUE;
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    /**
     * One shared context serves every ContextEncoder call, and its fields are overwritten each
     * time, so an encoder must not hold on to it after encode returns.
     */
    public final ValueEncoderContext context;
    public OutputStream out;

    static {
        KEY = new FieldDescriptor("key", AlertPresenter.unmodifiableCopy(AlertPresenter.singletonMap(Protobuf.class, new ProtobufAnnotationImpl(1))));
        VALUE = new FieldDescriptor("value", AlertPresenter.unmodifiableCopy(AlertPresenter.singletonMap(Protobuf.class, new ProtobufAnnotationImpl(2))));
        MAP_ENTRY_ENCODER = MapEntryEncoder2.MAP_ENTRY_ENCODER_A;
    }

    public ProtobufEncoder(ByteArrayOutputStream out, HashMap objectEncoders, HashMap valueEncoders) {
        ValueEncoderContext ctx;
        ctx = new ValueEncoderContext(this, (byte) 0);
        this.context = ctx;
        this.out = out;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
    }

    public static int getTag(FieldDescriptor fieldDescriptor) {
        Protobuf protobuf = fieldDescriptor.getProperty(Protobuf.class);
        if (protobuf != null) {
            return protobuf.tag();
        }
        throw new EncodingException("Field has no @Protobuf config");
    }

    public final void writeDouble(FieldDescriptor fieldDescriptor, double value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0.0) return;
        // The field key is tag << 3 | wire type 1 (64-bit); tag 3 gives 25. The value follows as 8
        // little-endian bytes.
        writeVarint32(getTag(fieldDescriptor) << 3 | 1);
        this.out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(value).array());
    }

    @Override
    public final ValueHolder2 add(FieldDescriptor fieldDescriptor, Object object) throws IOException {
        encodeObject(fieldDescriptor, object, true);
        return this;
    }

    public final void writeInt(FieldDescriptor fieldDescriptor, int value, boolean skipDefault) throws IOException {
        // With skipDefault, a zero value writes nothing at all, not even the tag.
        if (skipDefault && value == 0) return;
        Protobuf protobuf = fieldDescriptor.getProperty(Protobuf.class);
        if (protobuf == null) throw new EncodingException("Field has no @Protobuf config");
        // Ordinal 0 writes a plain varint, 1 a zigzag varint, and 2 four fixed bytes. Any other
        // ordinal writes nothing.
        switch (protobuf.intEncoding().ordinal()) {
            case 0:
                writeVarint32(protobuf.tag() << 3);
                // A negative int is written from its 32-bit pattern by writeVarint32, so -1 takes
                // five bytes.
                writeVarint32(value);
                return;
            case 1:
                // zigzag encoding
                writeVarint32(protobuf.tag() << 3);
                // Zigzag maps small magnitudes to small codes: 0→0, -1→1, 1→2, -2→3.
                writeVarint32(value << 1 ^ (value >> 31));
                return;
            case 2:
                // Wire type 5 marks a 32-bit fixed field of 4 little-endian bytes.
                writeVarint32(protobuf.tag() << 3 | 5);
                this.out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array());
        }
    }

    @Override
    public final ValueHolder2 encodeBoolean(FieldDescriptor fieldDescriptor, boolean value) throws IOException {
        writeInt(fieldDescriptor, value ? 1 : 0, true);
        return this;
    }

    @Override
    public final ValueHolder2 encodeInt(FieldDescriptor fieldDescriptor, int value) throws IOException {
        writeInt(fieldDescriptor, value, true);
        return this;
    }

    @Override
    public final ValueHolder2 encodeDouble(FieldDescriptor field, double value) throws IOException {
        writeDouble(field, value, true);
        return this;
    }

    @Override
    public final ValueHolder2 encodeLong(FieldDescriptor fieldDescriptor, long value) throws IOException {
        writeLong(fieldDescriptor, value, true);
        return this;
    }

    public final void writeLong(FieldDescriptor fieldDescriptor, long value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0) return;
        Protobuf protobuf = fieldDescriptor.getProperty(Protobuf.class);
        if (protobuf == null) throw new EncodingException("Field has no @Protobuf config");
        switch (protobuf.intEncoding().ordinal()) {
            case 0:
                writeVarint32(protobuf.tag() << 3);
                writeVarint64(value);
                return;
            case 1:
                // zigzag encoding
                writeVarint32(protobuf.tag() << 3);
                writeVarint64(value << 1 ^ (value >> 63));
                return;
            case 2:
                // Wire type 1 marks a 64-bit fixed field of 8 little-endian bytes.
                writeVarint32(protobuf.tag() << 3 | 1);
                this.out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value).array());
        }
    }

    public final void encodeObject(FieldDescriptor fieldDescriptor, Object value, boolean skipDefault) throws IOException {
        if (value == null) {
            return;
        }
        if (value instanceof CharSequence) {
            CharSequence cs = (CharSequence) value;
            // Empty strings are dropped only when skipDefault is true. Collection elements arrive
            // with false, so empty strings inside a list are still written.
            if (!skipDefault || cs.length() != 0) {
                writeVarint32(getTag(fieldDescriptor) << 3 | 2);
                byte[] bytes = cs.toString().getBytes(UTF_8);
                writeVarint32(bytes.length);
                this.out.write(bytes);
            }
            return;
        }
        if (value instanceof Collection) {
            // Each element is written under the same field tag, forming a repeated field. Zero and
            // empty elements are kept because skipDefault is false.
            for (Object next : (Collection) value) {
                encodeObject(fieldDescriptor, next, false);
            }
            return;
        }
        if (value instanceof Map) {
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) value).entrySet()) {
                // Each map entry becomes its own nested message, written by MAP_ENTRY_ENCODER
                // under this field's tag.
                encodeNested(MAP_ENTRY_ENCODER, fieldDescriptor, entry, false);
            }
            return;
        }
        if (value instanceof Double) {
            writeDouble(fieldDescriptor, ((Double) value).doubleValue(), skipDefault);
        } else if (value instanceof Float) {
            float v = ((Float) value).floatValue();
            if (!skipDefault || v != 0) {
                writeVarint32(getTag(fieldDescriptor) << 3 | 5);
                this.out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(v).array());
            }
        } else if (value instanceof Number) {
            writeLong(fieldDescriptor, ((Number) value).longValue(), skipDefault);
        } else if (value instanceof Boolean) {
            writeInt(fieldDescriptor, ((Boolean) value).booleanValue() ? 1 : 0, skipDefault);
        } else if (value instanceof byte[]) {
            byte[] bytes2 = (byte[]) value;
            if (!skipDefault || bytes2.length != 0) {
                writeVarint32(getTag(fieldDescriptor) << 3 | 2);
                writeVarint32(bytes2.length);
                this.out.write(bytes2);
            }
        } else {
            // Both lookups use the exact runtime class, so a subclass of a registered type does
            // not match.
            Encoder encoder = (Encoder) objectEncoders.get(value.getClass());
            if (encoder != null) {
                encodeNested(encoder, fieldDescriptor, value, skipDefault);
                return;
            }
            ContextEncoder contextEncoder = (ContextEncoder) valueEncoders.get(value.getClass());
            if (contextEncoder != null) {
                ValueEncoderContext ctx = this.context;
                // The shared context is reset before each call so no state from an earlier field
                // leaks in.
                ctx.encoded = false;
                ctx.fieldDescriptor = fieldDescriptor;
                ctx.skipDefault = skipDefault;
                contextEncoder.encode(value, ctx);
                return;
            }
            if (value instanceof Sized) {
                // Sized and Enum values always skip zero, whatever skipDefault says; the first
                // enum constant (ordinal 0) is never written.
                writeInt(fieldDescriptor, ((Sized) value).size(), true);
            } else if (value instanceof Enum) {
                writeInt(fieldDescriptor, ((Enum) value).ordinal(), true);
            } else {
                encodeNested(Utf8Checks.EMPTY_BUFFER, fieldDescriptor, value, skipDefault);
            }
        }
    }

    public final void encodeNested(Encoder encoder, FieldDescriptor fieldDescriptor, Object object, boolean skipDefault) throws IOException {
        long length;
        // first pass only measures the encoded size of the nested message
        try (CountingOutputStream countingOutputStream = new CountingOutputStream((byte) 0)) {
            // The count starts from 0, so length holds only what this pass wrote.
            countingOutputStream.count = 0L;
            OutputStream underlying = this.out;
            this.out = countingOutputStream;
            try {
                encoder.encode(object, this);
            } finally {
                // out is restored in finally, so an encoder that throws does not leave the
                // counting stream as the target for later writes.
                this.out = underlying;
            }
            length = countingOutputStream.count;
        }
        // A nested message that encodes to nothing is dropped when skipDefault is set.
        if (skipDefault && length == 0) {
            return;
        }
        writeVarint32(getTag(fieldDescriptor) << 3 | 2);
        writeVarint64(length);
        // The encoder runs a second time for the real output, so it must emit the same bytes on
        // both passes or the length prefix will be wrong.
        encoder.encode(object, this);
    }

    public final void writeVarint32(int x) throws IOException {
        int value = x;
        while (true) {
            final OutputStream out2 = this.out;
            // The -128 mask tests for any bit above the low seven. Example: 300 is written as 0xAC
            // then 0x02.
            if ((value & -128) == 0) {
                out2.write(127 & value);
                return;
            }
            out2.write((value & 127) | 128);
            value >>>= 7;
        }
    }

    public final void writeVarint64(long l) throws IOException {
        while (true) {
            final OutputStream out = this.out;
            // Same scheme for 64-bit values. The unsigned shift feeds in zeros, so the loop ends
            // after at most ten bytes.
            if ((l & 0xFFFFFFFFFFFFFF80L) == 0x0L) {
                out.write((int) l & 127);
                return;
            }
            out.write(((int) l & 127) | 0x80);
            l >>>= 7;
        }
    }
}
