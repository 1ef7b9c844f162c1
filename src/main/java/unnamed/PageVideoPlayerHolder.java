/*
 * Video player holder for a page-embedded player that reports back to its owning AccountState. The
 * owner supplies the repeat flag and the surface choice made at construction; the first rendered
 * frame flags the owner's playerView, and playback state changes toggle a rebuffering flag that
 * posts PlaybackRunnable tasks to the UI thread.
 */
package unnamed;

import android.view.SurfaceView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.video.VideoPlayerHolderBase;

public final class PageVideoPlayerHolder extends VideoPlayerHolderBase {
    public final AccountState owner;
    public boolean rebuffering;

    @Override
    public final boolean needRepeat() {
        return this.owner.repeat;
    }

    @Override
    public final void onRenderedFirstFrame() {
        // Nothing is marked when the owner has no player view yet, and firstFrameRendered then
        // stays false.
        JsonValueWriter target = this.owner.playerView;
        if (target != null) {
            target.firstFrameReady = true;
            this.firstFrameRendered = true;
            target.invalidateViews();
            // While paused with a stub present, prepareStub runs once the first frame exists.
            if (this.paused && this.owner.stub != null) {
                prepareStub();
            }
        }
    }

    @Override
    public final void onStateChanged(boolean playWhenReady, int playbackState) {
        // Only states 2 and 3 matter. State 2 after a first frame sets rebuffering and posts mode
        // 0; a later state 3 clears it and posts mode 1, so each mode-1 post follows a mode-0
        // post.
        if (playbackState != 3 && playbackState != 2) {
            return;
        }
        if (this.firstFrameRendered && playbackState == 2) {
            this.rebuffering = true;
            AndroidUtilities.runOnUIThread(new PlaybackRunnable(this, (byte) 0));
        }
        if (this.rebuffering && playbackState == 3) {
            this.rebuffering = false;
            AndroidUtilities.runOnUIThread(new PlaybackRunnable(this, (byte) 1));
        }
    }

    public PageVideoPlayerHolder(AccountState page, SurfaceView paramTextureView, VideoSurfaceSource paramVideoSurfaceTarget) {
        owner = page;
        // The owner's useSurfaceView decides which of the two outputs the base holder binds.
        if (page.useSurfaceView) {
            with(paramTextureView);
        } else {
            with(paramVideoSurfaceTarget);
        }
    }
}
