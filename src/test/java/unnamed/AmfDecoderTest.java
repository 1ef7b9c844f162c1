/*
 * Builds a script-data byte stream by hand with DataOutputStream, whose big-endian numbers and
 * two-byte-length writeUTF strings the decoder is expected to read. The test reads the leading
 * type byte itself and passes it to readAmfValue, then checks the decoded value, that every byte
 * was consumed, and that a string length above 32,767 is read as unsigned.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class AmfDecoderTest {

    /** A list holding a number, a null (left out), a date with its zone and an object of string, boolean and counted-map values up to its end marker. */
    @Test
    public void readsNestedScriptDataValues() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeByte(10);
        // The count 4 includes the null element that the decoder leaves out, so the decoded list
        // has three entries.
        out.writeInt(4);
        out.writeByte(0);
        out.writeDouble(1.5);
        out.writeByte(5);
        out.writeByte(11);
        out.writeDouble(1000.0);
        // This short follows the date's double; the decoded Date carries only the 1000
        // milliseconds.
        out.writeShort(60);
        out.writeByte(3);
        out.writeUTF("s");
        out.writeByte(2);
        out.writeUTF("hi");
        out.writeUTF("b");
        out.writeByte(1);
        out.writeByte(1);
        out.writeUTF("m");
        out.writeByte(8);
        out.writeInt(1);
        out.writeUTF("duration");
        out.writeByte(0);
        out.writeDouble(12.0);
        // Only one closing pair is written, and bytesLeft must be 0 afterward, so the single-entry
        // map and the outer object together consume exactly these bytes.
        out.writeUTF("");
        out.writeByte(9);
        ByteBuffer2 in = new ByteBuffer2(bytes.toByteArray());
        Object value = AmfDecoder.readAmfValue(in.readByte(), in);
        Map<String, Object> object = new HashMap<>();
        object.put("s", "hi");
        object.put("b", true);
        object.put("m", new HashMap<>(Map.of("duration", 12.0)));
        assertEquals(new ArrayList<>(Arrays.asList(1.5, new Date(1000), object)), value);
        assertEquals(0, in.bytesLeft());
        // A string length is unsigned: 0x9C40 is 40,000 bytes.
        ByteBuffer2 longString = new ByteBuffer2(40_002);
        longString.data[0] = (byte) 0x9C;
        longString.data[1] = 0x40;
        assertEquals(40_000, AmfDecoder.readUtf8String(longString).length());
    }
}
