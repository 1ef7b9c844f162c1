package unnamed;

import static org.junit.Assert.assertArrayEquals;

import com.google.firebase.encoders.proto.Protobuf;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;

public class ProtobufEncoderTest {

    private static FieldDescriptor field(int tag) {
        return new FieldDescriptor("f" + tag, Collections.singletonMap(Protobuf.class, new ProtobufAnnotationImpl(tag)));
    }

    /**
     * Fields are keyed tag << 3 | wire type with varint lengths; defaults are dropped at the top level and inside
     * map entries but kept inside lists; a map entry is a nested message of key 1 and value 2.
     */
    @Test
    public void writesProtobufWireFormat() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ProtobufEncoder encoder = new ProtobufEncoder(bytes, new HashMap(), new HashMap());
        encoder.add(field(1), "hi");
        encoder.add(field(2), 0L);
        encoder.add(field(2), "");
        encoder.add(field(3), Arrays.asList(0L, 300L, -1));
        encoder.add(field(4), Collections.singletonMap("k", 1L));
        encoder.add(field(5), 1.0f);
        encoder.add(field(16), true);
        byte[] expected = {
                0x0a, 2, 'h', 'i',
                0x18, 0, 0x18, (byte) 0xac, 2, 0x18, -1, -1, -1, -1, -1, -1, -1, -1, -1, 1,
                0x22, 5, 0x0a, 1, 'k', 0x10, 1,
                0x2d, 0, 0, (byte) 0x80, 0x3f,
                (byte) 0x80, 1, 1,
        };
        assertArrayEquals(expected, bytes.toByteArray());
    }
}
