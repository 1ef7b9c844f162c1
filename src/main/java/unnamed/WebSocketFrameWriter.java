/*
 * Writes WebSocket frames to a buffered stream in the masked client format. Each frame is a header
 * byte of flags and opcode, then a length byte with the mask bit set. An optional 2-byte or 8-byte
 * big-endian length follows, then a random 4-byte mask, then the payload XORed with that mask. Any
 * exception is rethrown unchanged without being declared. Bytes wait in the buffer until a flush
 * or until the buffer fills.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.OutputStream;

import org.telegram.messenger.Utilities;

public final class WebSocketFrameWriter extends BufferedOutputStream {
    public final void writeFrame(WebSocketFrame frame) {
        try {
            boolean fin = frame.fin;
            int i = 0;
            // FIN and RSV1 to RSV3 take the top four bits and the opcode takes the low four. A
            // final text frame (opcode 1) gives 0x81.
            write((fin ? 128 : 0) | (frame.rsv1 ? 64 : 0) | (frame.rsv2 ? 32 : 0) | (frame.rsv3 ? 16 : 0) | frame.opcode & 0xf);
            byte[] payload = frame.payload;
            int length;
            if (payload == null) {
                // A null payload is sent as a zero-length frame: the two header bytes and the
                // mask, with no data.
                length = 0;
            } else {
                length = payload.length;
            }
            // Mask bit is always set; 126 and 127 announce a 16-bit or 64-bit extended length
            write(length <= 125 ? length | 0x80 : length <= 65535 ? 254 : 255);
            byte[] payload1 = frame.payload;
            int extendedLength;
            if (payload1 == null) {
                extendedLength = 0;
            } else {
                extendedLength = payload1.length;
            }
            // For example, a 300-byte payload gives a length byte of 254 followed by 0x01 0x2C.
            if (extendedLength > 125) {
                byte[] lengthBytes;
                if (extendedLength <= 65535) {
                    lengthBytes = new byte[2];
                    lengthBytes[1] = (byte) (extendedLength & 0xff);
                    lengthBytes[0] = (byte) (extendedLength >> 8 & 0xff);
                } else {
                    lengthBytes = new byte[8];
                    // The bytes are filled from the last one backward, so the most significant
                    // comes first. For an int length, the top four bytes stay zero.
                    for (int j = 7; j >= 0; j--) {
                        lengthBytes[j] = (byte) (extendedLength & 0xff);
                        extendedLength >>>= 8;
                    }
                }
                write(lengthBytes);
            }
            byte[] mask = new byte[4];
            // A new mask is drawn for every frame and written right after the length.
            Utilities.random.nextBytes(mask);
            write(mask);
            byte[] payload2 = frame.payload;
            if (payload2 == null) {
                return;
            }
            byte[] masked = new byte[payload2.length];
            for (; i < payload2.length; i++) {
                // Payload byte i is XORed with mask byte i mod 4, cycling through the four mask
                // bytes.
                masked[i] = (byte) ((payload2[i] ^ mask[i % 4]) & 0xff);
            }
            write(masked);
        } catch (Throwable thrown) {
            // sneakyThrow itself throws; the outer throw only marks this path as ending.
            throw sneakyThrow(thrown);
        }
    }

    public WebSocketFrameWriter(OutputStream outputStream) {
        super(outputStream);
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so thrown leaves with its own type, checked or
        // not.
        throw (T) thrown;
    }
}
