/*
 * Wraps an Android Spatializer for a DefaultTrackSelector. It reports availability and enablement,
 * registers at most one state-change callback delivered on a Handler for a given Looper, and
 * decides whether an audio format can be spatialized by building an AudioFormat from its mime
 * type, channel count and sample rate. addListener and removeListener pair up: removal clears both
 * fields so a later addListener can register again.
 */
package unnamed;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.Spatializer;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.util.Util;

import java.util.Objects;

public final class SpatializerWrapper {
    public final boolean immersiveSupported;
    public final Spatializer spatializer;
    public Handler handler;
    public SelectorCallback listener;

    public SpatializerWrapper(Spatializer spatializer) {
        this.spatializer = spatializer;
        // An immersive level of 0 means the device reports no immersive spatialization; the value
        // is read once here and not refreshed.
        this.immersiveSupported = spatializer.getImmersiveAudioLevel() != 0;
    }

    public static SpatializerWrapper create(Context context) {
        // Returns null when the audio service is unavailable, so callers must handle a missing
        // wrapper.
        AudioManager audioManager = (AudioManager) context.getSystemService("audio");
        if (audioManager == null) {
            return null;
        }
        return new SpatializerWrapper(audioManager.getSpatializer());
    }

    public final void addListener(DefaultTrackSelector trackSelector, Looper looper) {
        // A second call while a listener or handler is set does nothing, keeping one registration
        // per wrapper.
        if (this.listener != null || this.handler != null) {
            return;
        }
        this.listener = new SelectorCallback(trackSelector, (byte) 1);
        this.handler = new Handler(looper);
        this.spatializer.addOnSpatializerStateChangedListener(new HandlerTaskExecutor(this.handler, (byte) 8), this.listener);
    }

    public final boolean isAvailable() {
        return this.spatializer.isAvailable();
    }

    public final boolean isEnabled() {
        return this.spatializer.isEnabled();
    }

    public final void removeListener() {
        SelectorCallback listener = this.listener;
        if (listener == null || this.handler == null) {
            return;
        }
        this.spatializer.removeOnSpatializerStateChangedListener(listener);
        Handler handler = this.handler;
        int sdkInt = Util.SDK_INT;
        // Removing all callbacks drops state-change notifications already queued on the handler,
        // so the track selector is not called after removal.
        handler.removeCallbacksAndMessages(null);
        this.handler = null;
        this.listener = null;
    }

    public final boolean canBeSpatialized(Flags2 format, SingletonHolder2 audioAttributes) {
        String mimeType = format.sampleMimeType;
        int channelCount = format.channelCount;
        // these formats report channel counts that do not map directly to a channel mask
        if (Objects.equals(mimeType, "audio/eac3-joc") && channelCount == 16) {
            // Example: E-AC-3 JOC reported at 16 channels is checked as 12; IAMF with a count of
            // -1 is checked as 6.
            channelCount = 12;
        } else if (Objects.equals(mimeType, "audio/iamf") && channelCount == -1) {
            channelCount = 6;
        }
        int channelMask = Util.getAudioTrackChannelConfig(channelCount);
        // A count with no matching channel configuration yields 0, and the format is reported as
        // not spatializable without asking the Spatializer.
        if (channelMask == 0) {
            return false;
        }
        AudioFormat.Builder builder = new AudioFormat.Builder()
                .setEncoding(2)
                .setChannelMask(channelMask);
        int sampleRate = format.sampleRate;
        // A sample rate of -1 is not set on the builder, which then keeps its own default.
        if (sampleRate != -1) {
            builder.setSampleRate(sampleRate);
        }
        return this.spatializer.canBeSpatialized(audioAttributes.getHelper().helper, builder.build());
    }
}
