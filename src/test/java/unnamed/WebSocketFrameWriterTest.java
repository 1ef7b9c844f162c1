/*
 * Writes one 300-byte binary frame through WebSocketFrameWriter into a byte buffer. It checks the
 * header, the extended length and that the payload unmasks back to the original.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebSocketFrameWriterTest {

    @Test
    public void aClientFrameCarriesItsLengthAndTheMaskedPayload() throws Exception {
        byte[] payload = new byte[300];
        for (int i = 0; i < payload.length; i++) {
            payload[i] = (byte) i;
        }
        WebSocketFrame frame = new WebSocketFrame();
        frame.fin = true;
        frame.opcode = 2;
        frame.payload = payload;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        WebSocketFrameWriter writer = new WebSocketFrameWriter(out);
        writer.writeFrame(frame);
        writer.flush();
        byte[] bytes = out.toByteArray();

        // FIN and the opcode, then the mask bit with 126 and a 16-bit length, the mask and the payload.
        assertEquals(2 + 2 + 4 + 300, bytes.length);
        // 0x82 is the FIN bit 0x80 plus opcode 2.
        assertEquals(0x82, bytes[0] & 0xff);
        // 0xfe is the mask bit 0x80 plus 126, which marks a 16-bit length because 300 is over the
        // 125 that fit in seven bits.
        assertEquals(0xfe, bytes[1] & 0xff);
        assertEquals(300, ((bytes[2] & 0xff) << 8) | (bytes[3] & 0xff));
        byte[] unmasked = new byte[300];
        for (int i = 0; i < 300; i++) {
            // Payload byte i sits at offset 8 + i and is XORed with mask byte i % 4 at offsets 4
            // to 7; byte 5, for example, uses mask byte 1.
            unmasked[i] = (byte) (bytes[8 + i] ^ bytes[4 + i % 4]);
        }
        assertArrayEquals(payload, unmasked);
    }
}
