/*
 * Runnable whose behaviour is picked by the kind byte fixed at construction; run casts target to
 * the type that kind expects, so kind and target must be paired by the creator.
 */
package unnamed;

import org.telegram.ui.Stories.recorder.FfmpegAudioWaveformLoader;

/**
 * One Runnable type whose run() branches on kind: kind 25 stops a waveform loader.
 */
public final class EndActionRunnable implements Runnable {
    public final byte kind;
    public final Object target;

    public EndActionRunnable(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 25:
                // target must be a FfmpegAudioWaveformLoader for kind 25, or the cast throws
                // ClassCastException.
                FfmpegAudioWaveformLoader.invokeStopLoading((FfmpegAudioWaveformLoader) target);
                return;
            default:
                // Any other kind fails only when run is called, not at construction.
                throw new IllegalStateException("EndActionRunnable: no action of kind " + kind);
        }
    }
}
