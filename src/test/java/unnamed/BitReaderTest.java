/*
 * Sets up a BitReader by hand over three bytes. The first byte is primed into nextByte, bitIndex
 * starts at 8, and the buffer is a 64-char CharBuffer. The test then reads exp-Golomb codes,
 * fixed-width fields and booleans in order until the input runs out.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class BitReaderTest {

    /** Bits come most significant first across byte borders; exp-Golomb codes decode; the stream end reads as -1. */
    @Test
    public void readsBitsAndExpGolombCodes() throws Exception {
        BitReader reader = new BitReader();
        // 00111 | 1 | 010 | 1010101 | 1 | 0
        reader.input = new ByteArrayInputStream(new byte[] {(byte) 0x3D, (byte) 0x55, (byte) 0x80});
        reader.nextByte = reader.input.read();
        reader.bitIndex = 8;
        reader.buffer = new CharBuffer((byte) 0);
        reader.buffer.chars = new char[64];
        // 00111 has two leading zeros, a 1 and then the two bits 11, giving (1 << 2) - 1 + 3 = 6.
        // A lone 1 decodes to 0, and 010 has one zero, a 1 and the bit 0, giving 1.
        assertEquals(6, reader.readUnsignedExpGolomb("a"));
        assertEquals(0, reader.readUnsignedExpGolomb("b"));
        assertEquals(1, reader.readUnsignedExpGolomb("c"));
        // The seven bits 1010101 read as 85.
        assertEquals(85L, reader.readBitsLogged(7, "d"));
        assertTrue(reader.readBoolean("e"));
        assertFalse(reader.readBoolean("f"));
        // After the 18 bits read above, six zero bits remain. readBits(65) gives 0, readBits(6)
        // gives 0, and then readBit gives -1 at the end of the stream.
        assertEquals(0L, reader.readBits(65));
        assertEquals(0L, reader.readBits(6));
        assertEquals(-1, reader.readBit());
    }
}
