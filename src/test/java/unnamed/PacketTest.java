package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PacketTest {

    @Test
    public void readsNumbersFromThePositionAndAdvancesIt() {
        // Two header bytes skipped, a UTF-8 coded 169 (0xC2 0xA9), then 0x0102 and 0x030405.
        byte[] data = {(byte) 0xFF, (byte) 0xF8, (byte) 0xC2, (byte) 0xA9, 1, 2, 3, 4, 5};
        Packet packet = new Packet(data.length, data);
        packet.skipBytes(2);
        assertEquals(169L, packet.readUtf8Long());
        assertEquals(4, packet.position);
        assertEquals(0x0102, packet.readUnsignedShort());
        assertEquals(0x030405, packet.readUnsignedInt24());
        assertEquals(0, packet.bytesLeft());
    }
}
