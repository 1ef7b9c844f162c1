/*
 * Runnable whose byte action picks one of four jobs on a MediaPreviewDialog. Action 0 copies the
 * playback position from the dialog's loader into flingVelocity, the content host's duration and
 * its seek bar waveform. While loader.e0() is true it then re-posts the dialog's dismissCallback
 * after 16 ms. Actions 1 and 2 call dismissBase and dismissSuper. Any other value, when there is
 * no transitionView, posts an action-2 task and shows sourceView again; it then calls
 * MediaController's L0.
 */
package unnamed;

import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MediaController;

public final class AudioPlayerTask implements Runnable {
    public final byte action;
    public final MediaPreviewDialog owner;

    public AudioPlayerTask(MediaPreviewDialog mediaPreviewDialog, byte action) {
        this.action = action;
        this.owner = mediaPreviewDialog;
    }

    @Override
    public final void run() {
        byte action = this.action;
        MediaPreviewDialog mediaPreviewDialog = this.owner;
        switch (action) {
            case 0:
                AudioPlayerTask audioPlayerTask = mediaPreviewDialog.dismissCallback;
                oge player = mediaPreviewDialog.loader;
                if (player != null) {
                    // Casting T() to float first keeps the ratio fractional: T() of 3000 over V()
                    // of 12000 gives 0.25, not 0.
                    mediaPreviewDialog.flingVelocity = ((float) player.T()) / mediaPreviewDialog.loader.V();
                    MessageCell contentHost = mediaPreviewDialog.contentHost;
                    if (contentHost != null) {
                        // Integer division by 1000 truncates: V() 12000 minus T() 3000 gives 9,
                        // and a difference of 9999 also gives 9.
                        contentHost.duration = (mediaPreviewDialog.loader.V() - mediaPreviewDialog.loader.T()) / 1000L;
                        mediaPreviewDialog.contentHost.updateSeekBar();
                        plb seekBarWaveform = mediaPreviewDialog.contentHost.getSeekBarWaveform();
                        if (seekBarWaveform != null) {
                            float progress = mediaPreviewDialog.flingVelocity;
                            // Sets the waveform's J flag and sets K to the same ratio, then
                            // redraws its cell n when one is attached.
                            seekBarWaveform.J = true;
                            seekBarWaveform.K = progress;
                            MessageCell messageCell = seekBarWaveform.n;
                            if (messageCell != null) {
                                messageCell.invalidate();
                            }
                        }
                    }
                    if (mediaPreviewDialog.loader.e0()) {
                        // Cancelling before re-posting leaves at most one pending copy of the
                        // callback, so the 16 ms loop cannot multiply.
                        AndroidUtilities.cancelRunOnUIThread(audioPlayerTask);
                        AndroidUtilities.runOnUIThread(audioPlayerTask, 16L);
                    }
                }
                break;
            case 1:
                mediaPreviewDialog.dismissBase();
                break;
            case 2:
                mediaPreviewDialog.dismissSuper();
                break;
            default:
                // With a transitionView present none of this runs, but L0 below is still called.
                if (mediaPreviewDialog.transitionView == null) {
                    AndroidUtilities.runOnUIThread(new AudioPlayerTask(mediaPreviewDialog, (byte) 2));
                    View view = mediaPreviewDialog.sourceView;
                    if (view != null) {
                        // 0 is View.VISIBLE.
                        view.setVisibility(0);
                        mediaPreviewDialog.sourceView.invalidate();
                    }
                }
                MediaController.getInstance().L0();
                break;
        }
    }
}
