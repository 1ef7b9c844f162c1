package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PacketHeaderReaderTest {

    private static long read(int pid, int errorBit, int pcrFlag) {
        byte[] packet = {0x47, (byte) (errorBit | 0x01), 0x00, 0x30, 7, (byte) pcrFlag, 0, 0, 0, 1, (byte) 0x80, 0};
        return PacketHeaderReader.readTimestamp(new ByteBuffer2(packet), 0, pid);
    }

    /** The 33-bit clock base comes only from a packet of the wanted PID, without the error bit, whose adaptation field flags a clock. */
    @Test
    public void readsTheClockOnlyFromAMatchingPacket() {
        assertEquals(3, read(0x100, 0, 0x10));
        assertEquals(-9223372036854775807L, read(0x101, 0, 0x10));
        assertEquals(-9223372036854775807L, read(0x100, 0x80, 0x10));
        assertEquals(-9223372036854775807L, read(0x100, 0, 0x00));
    }
}
