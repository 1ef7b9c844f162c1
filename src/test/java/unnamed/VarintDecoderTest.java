package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VarintDecoderTest {

    /** The length marker bit of the leading byte is dropped only when asked; later bytes follow big-endian. */
    @Test
    public void decodesWithAndWithoutLengthMarker() {
        byte[] two = {0x41, 0x02};
        assertEquals(0x0102, VarintDecoder.decodeVarint(2, true, two));
        assertEquals(0x4102, VarintDecoder.decodeVarint(2, false, two));
        byte[] four = {0x10, 0x00, 0x01, (byte) 0xFF};
        assertEquals(0x1FF, VarintDecoder.decodeVarintAlt(4, true, four));
    }
}
