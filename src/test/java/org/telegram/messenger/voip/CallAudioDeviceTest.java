/*
 * Checks how CallAudioDevice.getMode picks the call audio module, from a debug override and, in
 * "auto", from the low-latency audio system feature. The clearOverride hook resets the override
 * after each test, so later tests start with none set.
 */
package org.telegram.messenger.voip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CallAudioDeviceTest {

    @After
    public void clearOverride() {
        CallAudioDevice.setDebugOverride(null);
    }

    @Test
    public void theDebugOverridePicksTheDeviceAndAutoFollowsLowLatencyAudio() {
        // Nothing configured: the Java module.
        assertEquals(CallAudioDevice.MODE_JAVA, CallAudioDevice.getMode(0));
        // Under "auto" the choice follows the package manager's low-latency feature: MODE_OPENSLES
        // with it and MODE_JAVA without it.
        CallAudioDevice.setDebugOverride("auto");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_AUDIO_LOW_LATENCY, true);
        assertEquals(CallAudioDevice.MODE_OPENSLES, CallAudioDevice.getMode(0));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_AUDIO_LOW_LATENCY, false);
        assertEquals(CallAudioDevice.MODE_JAVA, CallAudioDevice.getMode(0));
        CallAudioDevice.setDebugOverride("opensles");
        assertEquals(CallAudioDevice.MODE_OPENSLES, CallAudioDevice.getMode(0));
        // Only the exact "opensles" selects MODE_OPENSLES; the shorter "opensl" maps to
        // MODE_LEGACY.
        CallAudioDevice.setDebugOverride("opensl");
        assertEquals(CallAudioDevice.MODE_LEGACY, CallAudioDevice.getMode(0));
        // An empty override counts as none and falls back to MODE_JAVA.
        CallAudioDevice.setDebugOverride("");
        assertEquals(CallAudioDevice.MODE_JAVA, CallAudioDevice.getMode(0));
    }
}
