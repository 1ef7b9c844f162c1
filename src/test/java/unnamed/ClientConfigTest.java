/*
 * Checks how ClientConfig fills in enabled, sampleRate and flags from whichever of them a
 * MessageBuilder8 supplies, across combinations where each may be null.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ClientConfigTest {

    /**
     * The assertions read enabledFlag as enabled, heightValue as sampleRate and priority as flags.
     */
    private static ClientConfig build(Boolean enabled, Integer rate, Integer mode) {
        MessageBuilder8 b = new MessageBuilder8();
        b.enabledFlag = enabled;
        b.heightValue = rate;
        b.priority = mode;
        return new ClientConfig(b);
    }

    /** enabled, sampleRate and flags fill each other in: an explicit flag drives the rate, a rate alone drives the flag and mode. */
    @Test
    public void derivesEnabledRateAndModeFromWhicheverIsGiven() {
        // An explicit false forces sampleRate to -1 whatever rate was given, while flags pass
        // through.
        ClientConfig off = build(false, 4, 23);
        assertEquals(Boolean.FALSE, off.enabled);
        assertEquals(Integer.valueOf(-1), off.sampleRate);
        assertEquals(Integer.valueOf(23), off.flags);

        // With enabled true, a missing rate comes from the flags: 23 gives 4, while 20 or no flags
        // give 0. A rate of -1 becomes 1, and a rate of 3 with flags 25 is kept.
        assertEquals(Integer.valueOf(4), build(true, null, 23).sampleRate);
        assertEquals(Integer.valueOf(1), build(true, -1, 7).sampleRate);
        assertEquals(Integer.valueOf(0), build(true, null, 20).sampleRate);
        assertEquals(Integer.valueOf(0), build(true, null, null).sampleRate);
        assertEquals(Integer.valueOf(3), build(true, 3, 25).sampleRate);

        // With no enabled value, the rate decides. A rate of -1 means disabled with no flags. Any
        // other rate means enabled, and missing flags are derived from it: 6 gives 25, 1 gives 0
        // and 0 gives 20. Flags that are given, such as 9, are kept.
        ClientConfig fromRate = build(null, 6, null);
        assertEquals(Boolean.TRUE, fromRate.enabled);
        assertEquals(Integer.valueOf(25), fromRate.flags);
        assertEquals(Integer.valueOf(0), build(null, 1, null).flags);
        assertEquals(Integer.valueOf(20), build(null, 0, null).flags);
        assertEquals(Integer.valueOf(9), build(null, 6, 9).flags);
        assertEquals(Boolean.FALSE, build(null, -1, null).enabled);
        assertNull(build(null, -1, null).flags);

        // With neither enabled nor rate, nothing is derived and only the flags survive.
        ClientConfig none = build(null, null, 12);
        assertNull(none.enabled);
        assertNull(none.sampleRate);
        assertEquals(Integer.valueOf(12), none.flags);
    }
}
