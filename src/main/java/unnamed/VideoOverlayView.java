/*
 * A black frame that holds an avatar layer with a video track added above it, whose renderer uses
 * aspect-fill scaling, rotates with the screen and draws with the shared EGL context. The
 * constructor records the creation time, and updateVisibility later passes it to the host's sink
 * binder to decide whether the video shows. Only a change from the last result starts a 200 ms
 * fade.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.messenger.voip.VideoCapturerDevice;
import org.telegram.messenger.voip.VoIPService;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.LaunchActivity;
import org.webrtc.RendererCommon;

public final class VideoOverlayView extends FrameLayout {
    public final VideoHost host;
    public final long createdAt;
    public final FlingRunnable runnable;
    public boolean pending;
    public boolean lastState;
    public final VideoTrack3 track;

    public VideoOverlayView(VideoHost videoHost, LaunchActivity launchActivity) {
        super(launchActivity);
        // It starts true, so the view begins as shown and the first fade happens only when the
        // binder says hide.
        this.lastState = true;
        this.createdAt = SystemClock.elapsedRealtime();
        this.runnable = new FlingRunnable(this, (byte) 25);
        this.host = videoHost;
        setBackgroundColor(0xFF000000);

        AvatarView layout = new AvatarView(launchActivity);
        this.addView(layout, LayoutHelper.createFrame(-1.0F, -1));

        this.track = new VideoTrack3(launchActivity, false, false, false, false);

        VideoSink sink = track.renderer;
        sink.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        track.state = 0;
        sink.setRotateTextureWithScreen(true);
        sink.init(VideoCapturerDevice.getEglBase().getEglBaseContext(), null);

        // If the track has a placeholder, it is hidden at once.
        View view = track.placeholder;
        if (view != null) {
            view.setVisibility(GONE);
        }

        this.addView(track, LayoutHelper.createFrame(-1.0F, -1));

        GroupCall call = VideoHost.getActiveGroupCall();
        VoIPService service = VoIPService.getSharedInstance();

        // The avatar is given the chat only when a group call is active and the service exists and
        // has a chat; getAccount's result is not used.
        if (call != null && service != null && service.getChat() != null) {
            service.getAccount();
            layout.setChat(service.getChat());
        }
    }

    // Fades the video in or out when its visibility state changes.
    public final void updateVisibility() {
        boolean visible = host.sinkBinder.shouldShow(createdAt);

        if (lastState == visible) {
            return;
        }

        lastState = visible;
        View view = this.track;
        // Cancelling first stops a fade still running from an earlier change before the new one
        // starts.
        view.animate().cancel();
        ActionNames.fadeTo(view.animate(), visible ? 1f : 0f, 200L);
    }
}
