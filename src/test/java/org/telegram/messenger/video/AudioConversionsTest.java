package org.telegram.messenger.video;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AudioConversionsTest {

    @Test
    public void halfSecondOfStereoAt48kHz() {
        assertEquals(48000, AudioConversions.usToShorts(500_000L, 48000, 2));
        assertEquals(2, AudioConversions.usToShorts(1L, 44100, 2));
    }
}
