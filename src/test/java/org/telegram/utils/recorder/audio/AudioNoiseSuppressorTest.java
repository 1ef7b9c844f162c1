package org.telegram.utils.recorder.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioNoiseSuppressorTest {

    /**
     * Once released, the suppressor refuses frames without reaching the native side, and a second
     * release does nothing. (No native library is loaded here, so any native call would throw.)
     */
    @Test
    public void releasedSuppressorRefusesFramesWithoutNativeCalls() {
        AudioNoiseSuppressor suppressor = new AudioNoiseSuppressor(0);
        suppressor.release();
        assertTrue(suppressor.released.get());
        assertEquals(0, suppressor.nativeHandle);

        ByteBuffer frame = ByteBuffer.allocateDirect(1920);
        assertFalse(suppressor.process(960, frame));
        suppressor.release();
        assertFalse(suppressor.process(960, frame));
    }
}
