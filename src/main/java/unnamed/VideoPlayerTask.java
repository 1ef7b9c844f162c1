/*
 * Runnable that applies one float to a video player holder when run: mode 0 sets volume, 1 sets
 * speed and any other mode seeks, each through a static VideoPlayerHolderBase method.
 */
package unnamed;

import org.telegram.messenger.video.VideoPlayerHolderBase;

public final class VideoPlayerTask implements Runnable {

    public final byte mode;
    public final VideoPlayerHolderBase holder;
    /**
     * Volume, speed or seek value depending on mode, fixed at construction.
     */
    public final float value;

    public VideoPlayerTask(final VideoPlayerHolderBase holder, final float value, final byte mode) {
        this.mode = mode;
        this.holder = holder;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                VideoPlayerHolderBase.setVolumeOnPlayer(holder, value);
                break;
            case 1:
                VideoPlayerHolderBase.setSpeedOnPlayer(holder, value);
                break;
            default:
                VideoPlayerHolderBase.seekOnPlayer(holder, value);
                break;
        }
    }
}
