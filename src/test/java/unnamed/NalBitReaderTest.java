/*
 * Checks NalBitReader's bit reads and length checks over bytes that contain an emulation
 * prevention 03.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NalBitReaderTest {

    /** The 03 after 00 00 is skipped in reads and in length checks; Exp-Golomb codes decode unsigned and signed. */
    @Test
    public void readsBitsPastEmulationPreventionBytes() {
        byte[] data = {0, 0, 3, 0x2C, (byte) 0x80};
        // Four bytes with the 03 skipped leave three readable bytes, which is 24 bits.
        NalBitReader ends = new NalBitReader(data, 0, 4);
        assertTrue(ends.canReadBits(24));
        assertFalse(ends.canReadBits(25));
        NalBitReader reader = new NalBitReader(data, 0, 5);
        assertEquals(0, reader.readBits(16));
        assertEquals(3, reader.position);
        // 0x2C is 00101100. The bits 00101 read as 4 and the next 1 as 0. The remaining 00,
        // followed by the 100 from 0x80, read as code 3, which is +2 when signed.
        assertEquals(4, reader.readUnsignedExpGolomb());
        assertEquals(0, reader.readUnsignedExpGolomb());
        assertEquals(2, reader.readSignedExpGolomb());
        reader = new NalBitReader(data, 0, 5);
        assertEquals(0x2C8, reader.readBits(28) & 0xFFF);
    }
}
