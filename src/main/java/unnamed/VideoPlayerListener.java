/*
 * Player event listener tied to one playback session of a MediaController. It forwards state
 * changes only while its sessionId equals the controller's current player id. It also marks the
 * video view ready once the first frame renders, hands a destroyed surface texture to PhotoViewer
 * when that viewer has a texture view, and keeps the controller's aspect ratio in step with the
 * video size.
 */
package unnamed;

import android.graphics.SurfaceTexture;

import org.telegram.messenger.FileLog;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessageObject;
import org.telegram.ui.PhotoViewer;

public final class VideoPlayerListener implements PlayerEventListener {
    public final MediaController controller;
    public final int sessionId;
    public final MessageObject messageObject;
    public final int[] playCount;
    public final boolean enabled;

    public VideoPlayerListener(MediaController mediaController, int sessionId, MessageObject messageObject, int[] playCount, boolean enabled) {
        this.controller = mediaController;
        this.sessionId = sessionId;
        this.messageObject = messageObject;
        this.playCount = playCount;
        this.enabled = enabled;
    }

    @Override
    public final void onRenderedFirstFrame(PlayerEvent playerEvent) {
    }

    @Override
    public final void onSeekFinished(PlayerEvent playerEvent) {
    }

    @Override
    public final void onSeekStarted(PlayerEvent playerEvent) {
    }

    @Override
    public final void onError(Player player, Exception exc) {
        FileLog.logException(exc);
    }

    @Override
    public final void onRenderedFirstFrame() {
        String[] strArr = MediaController.projectionColumns;
        MediaController mediaController = this.controller;
        mediaController.handleFirstFrame();
        VideoView videoView = mediaController.videoView;
        // Because of the drawingReady check, the ready flags and the player view tag are set only
        // once for a given view.
        if (videoView != null && !videoView.drawingReady) {
            mediaController.firstFrameRendered = true;
            videoView.setDrawingReady(true);
            mediaController.playerView.setTag(1);
        }
        // The surface is reported ready only when a player exists and
        // AndroidCheck.isPlaybackActive() returns true.
        if (mediaController.videoPlayer != null && AndroidCheck.isPlaybackActive()) {
            mediaController.videoPlayer.setSurfaceReady(true);
        }
    }

    @Override
    public final void onStateChanged(boolean z, int i) {
        MediaController mediaController = this.controller;
        int currentPlayerId = mediaController.currentPlayerId;
        // Events from a listener whose session is no longer current are dropped, so an older
        // player cannot change the current playback state.
        if (this.sessionId != currentPlayerId) {
            return;
        }
        mediaController.handlePlayerStateChanged(this.messageObject, this.playCount, this.enabled, z, i);
    }

    @Override
    public final boolean onSurfaceDestroyed(SurfaceTexture surfaceTexture) {
        // Returns true only after storing the texture in PhotoViewer. Without a player, a
        // PhotoViewer instance or its texture view, it returns false and stores nothing.
        if (this.controller.videoPlayer == null || !PhotoViewer.hasInstance() || PhotoViewer.getInstance().videoTextureView == null) {
            return false;
        }
        PhotoViewer.getInstance().savedSurfaceTexture = surfaceTexture;
        return true;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    public final void onVideoSizeChanged(int i, int i2, int i3, float f) {
        float f2;
        // A zero height gives a ratio of 1 instead of an infinite one. Otherwise the ratio is
        // width times pixel ratio over height, so 1920, 1080 and 1.0 give about 1.78.
        if (i2 == 0) {
            f2 = 1.0f;
        } else {
            f2 = (i * f) / i2;
        }
        MediaController mediaController = this.controller;
        mediaController.videoAspectRatio = f2;
        VideoView videoView = mediaController.videoView;
        if (videoView != null) {
            videoView.setAspectRatio(f2, 0);
        }
    }
}
