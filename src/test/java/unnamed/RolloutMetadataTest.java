package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RolloutMetadataTest {

    /** isEnabled reports the enabled flag that was set, not whether a source was set. */
    @Test
    public void isEnabledReadsTheEnabledFlag() {
        RolloutMetadata enabled = new RolloutMetadata();
        enabled.setEnabled(true);
        assertTrue(enabled.isEnabled());
        RolloutMetadata sourced = new RolloutMetadata();
        sourced.setSource(new ArrayByteString3(new byte[]{1}));
        assertFalse(sourced.isEnabled());
    }
}
