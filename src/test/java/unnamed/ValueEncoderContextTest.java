/*
 * Checks value encoders that turn a whole object into one scalar for its field through a
 * ValueEncoderContext. Two small types map to string and boolean writers, and the bytes are
 * compared with protobuf wire format. A writer that writes twice is then refused.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.proto.Protobuf;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;

public class ValueEncoderContextTest {

    static final class Name { final String text; Name(String text) { this.text = text; } }
    static final class Flag { final boolean on; Flag(boolean on) { this.on = on; } }

    /**
     * Builds a field whose Protobuf annotation supplies the tag number that goes into each key
     * byte.
     */
    private static FieldDescriptor field(int tag) {
        return new FieldDescriptor("f" + tag, Collections.singletonMap(Protobuf.class, new ProtobufAnnotationImpl(tag)));
    }

    /** A value encoder writes one string or boolean for its field; a second write into the same context is refused. */
    @Test
    public void writesOneValuePerField() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        HashMap<Class<?>, ContextEncoder> valueEncoders = new HashMap<>();
        valueEncoders.put(Name.class, (value, ctx) -> ((ValueEncoderContext) ctx).writeString(((Name) value).text));
        valueEncoders.put(Flag.class, (value, ctx) -> ((ValueEncoderContext) ctx).writeBoolean(((Flag) value).on));
        ProtobufEncoder encoder = new ProtobufEncoder(bytes, new HashMap(), valueEncoders);
        encoder.add(field(1), new Name("hi"));
        encoder.add(field(2), new Flag(true));
        encoder.add(field(3), new Flag(false));
        // Key 0x0a is tag 1, length-delimited, followed by length 2 and "hi". 0x10 is tag 2 as a
        // varint holding 1. Tag 3's false writes nothing.
        assertArrayEquals(new byte[] {0x0a, 2, 'h', 'i', 0x10, 1}, bytes.toByteArray());

        valueEncoders.put(Name.class, (value, ctx) -> ((ValueEncoderContext) ctx).writeString("a").writeBoolean(true));
        try {
            encoder.add(field(4), new Name("x"));
            fail();
        } catch (EncodingException expected) {
            assertEquals("Cannot encode a second value in the ValueEncoderContext", expected.getMessage());
        }
        encoder.add(field(5), new Flag(true));
        // The refused add still left tag 4's string, 0x22 1 'a', ahead of tag 5's true as 0x28 1.
        assertArrayEquals(new byte[] {0x0a, 2, 'h', 'i', 0x10, 1, 0x22, 1, 'a', 0x28, 1}, bytes.toByteArray());
    }
}
