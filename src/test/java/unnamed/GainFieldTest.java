package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class GainFieldTest {

    /** 3 name bits, 3 originator bits, a sign bit and 9 bits of tenths; name 0 means no gain. */
    @Test
    public void decodesNameOriginatorAndSignedTenths() {
        assertEquals(new GainField(-2.5f, 1, 0), GainField.fromBits(0b001_000_1_000011001));
        assertEquals(new GainField(51.1f, 2, 3), GainField.fromBits(0b010_011_0_111111111));
        assertEquals(new GainField(0.7f, 7, 7), GainField.fromBits(0b111_111_0_000000111));
        assertNull(GainField.fromBits(0b000_111_1_111111111));
    }
}
