/*
 * Builds KeyWithPrefix values from LegacyKmsAeadParameters with the Level2 variants TINK and
 * NO_PREFIX, and checks the output prefix and id each carries. It also checks the exact
 * GeneralSecurityException message for each id that does not fit its variant.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.security.GeneralSecurityException;
import org.junit.Test;

public class KeyWithPrefixTest {

    /**
     * Key URI shared by every parameters object, so only the variant and id change between cases.
     */
    private static final String KEY_URI = "aws-kms://key";

    /** TINK keys get marker byte 1 plus the big-endian id, NO_PREFIX keys an empty prefix; each variant refuses the other's id rule. */
    @Test
    public void outputPrefixFollowsVariantAndIdRequirement() throws GeneralSecurityException {
        KeyWithPrefix tink = KeyWithPrefix.create(new LegacyKmsAeadParameters(KEY_URI, Level2.TINK), 0x01020304);
        // For id 0x01020304 the prefix is marker 1 followed by bytes 1, 2, 3, 4, five bytes in
        // all.
        assertArrayEquals(new byte[] {1, 1, 2, 3, 4}, tink.getOutputPrefix().copyBytes());
        assertEquals(Integer.valueOf(0x01020304), tink.getIdRequirement());

        KeyWithPrefix raw = KeyWithPrefix.create(new LegacyKmsAeadParameters(KEY_URI, Level2.NO_PREFIX), null);
        assertArrayEquals(new byte[0], raw.getOutputPrefix().copyBytes());
        assertNull(raw.getIdRequirement());

        assertRefused(Level2.TINK, null, "For given Variant TINK the value of idRequirement must be non-null");
        assertRefused(Level2.NO_PREFIX, 7, "For given Variant NO_PREFIX the value of idRequirement must be null");
        // CRUNCHY is refused as an unknown variant, even though an id is supplied.
        assertRefused(Level2.CRUNCHY, 7, "Unknown Variant: CRUNCHY");
    }

    /**
     * Creates a key with the given variant and id, and passes only if it throws with exactly the
     * expected message.
     */
    private static void assertRefused(Level2 variant, Integer id, String message) {
        try {
            KeyWithPrefix.create(new LegacyKmsAeadParameters(KEY_URI, variant), id);
            fail();
        } catch (GeneralSecurityException e) {
            assertEquals(message, e.getMessage());
        }
    }
}
