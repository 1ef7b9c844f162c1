/*
 * Runs a picture-in-picture view for a group call that carries an RTMP stream, shared through the
 * static instance field. start() and stop() create the host, its window (callState) and its
 * renderer while getActiveGroupCall() returns a call, and tear them down once it returns null.
 * Window and view callbacks fill or clear the two sinks in sinkBinder, and each change calls
 * updateBinding(). That method registers sinkBinder with VoIPService for the first participant's
 * video or presentation, but only while at least one sink exists. Call-update notifications rebind
 * and refresh the view.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;

import java.util.ArrayList;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.BuildFlags;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.voip.VoIPService;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.LaunchActivity;
import org.webrtc.VideoFrame;

public final class VideoHost implements PlaybackState2, NotificationCenter.NotificationCenterDelegate {
    /**
     * Created lazily by start() or stop() while a call is active, and set back to null by stop()
     * once there is none.
     */
    public static VideoHost instance;

    public final int accountId;
    /**
     * Holds the window's sink (pipSink) and the view's sink (viewSink); this one object is what
     * gets added to VoIPService as the extra remote sink.
     */
    public final SinkState sinkBinder = new SinkState(this);
    public FrameSink renderer;
    public VideoOverlayView pipView;
    public LayoutListener callState;
    /**
     * Scheduled 700 ms after each new renderer, after any pending run is cancelled, so at most one
     * run is queued; release() cancels it.
     */
    public final InvalidateTask dismissTask = new InvalidateTask(this, (byte) 24);
    public long startTime;
    /**
     * The participant and the presenting flag currently registered with VoIPService;
     * updateBinding() compares against them so it does not register the same stream twice.
     */
    public TLRPC.GroupCallParticipant participant;
    public VideoFrameCapturer frameHolder;
    public boolean presenting;

    /**
     * Returns the service's call only when a call object exists, it is an RTMP stream, and the
     * service is not hanging up. For example, a regular group call, or one being hung up, gives
     * null.
     */
    public static ChatInfo getActiveGroupCall() {
        ChatInfo groupCall;
        VoIPService service = VoIPService.getSharedInstance();

        if (service != null) {
            groupCall = service.groupCall;
        } else {
            groupCall = null;
        }

        if (service != null && groupCall != null) {
            TLRPC.GroupCall call = groupCall.call;

            return call != null && call.rtmp_stream && !service.isHangingUp() ? groupCall : null;
        } else {
            return null;
        }
    }

    public static boolean isActive() {
        VideoHost host = instance;
        LayoutListener callState;

        // True only when a host exists, it has a window, and that window reports itself as
        // showing.
        return host != null && (callState = host.callState) != null && callState.isShowing();
    }

    /**
     * Does nothing without an active RTMP call. The account comes from the running service, or
     * from the selected account when there is no service.
     */
    public static void start(Activity activity) {
        if (getActiveGroupCall() != null) {
            VideoHost host = instance;
            if (host == null) {
                VoIPService service = VoIPService.getSharedInstance();

                instance = host = new VideoHost(service != null ? service.getAccount() : UserConfig.selectedAccount);
            }

            LayoutListener callState = host.callState;

            // A missing or detached window is replaced with a fresh one from PipController before
            // showing.
            if (callState == null || !callState.isAttached()) {
                host.callState = PipController.getInstance().createWindow(host);
            }

            LayoutListener delegate = host.callState;

            // Only a window in state 0 is shown; in any other state, start() leaves the window as
            // it is.
            if (delegate.state == 0) {
                PipDelegate view = delegate.show(activity, null, true);

                if (view != null) {
                    host.renderer = new FrameSink(view);
                    host.sinkBinder.pipSink = host.renderer;
                    host.updateBinding();
                    host.startTime = SystemClock.elapsedRealtime();
                    // Cancelling first moves the single pending dismissTask to 700 ms after this
                    // latest start.
                    AndroidUtilities.cancelRunOnUIThread(host.dismissTask);
                    AndroidUtilities.runOnUIThread(host.dismissTask, 700);

                    if (ChatFragment2.currentDialog != null) {
                        ChatFragment2.currentDialog.dismiss();
                    }

                    if (GroupCallDialog.current != null) {
                        GroupCallDialog.current.dismiss();
                    }

                    AndroidUtilities.runOnUIThread(new NotifyTask((byte) 15));
                }
            }
        }
    }

    /**
     * INVISIBLE hides both call dialogs but keeps their layout; either dialog or its window may be
     * absent and is then skipped.
     */
    public static void setDialogsHidden(boolean hidden) {
        if (ChatFragment2.currentDialog != null) {
            Window window = ChatFragment2.currentDialog.getWindow();

            if (window != null) {
                window.getDecorView().setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
            }
        }

        if (GroupCallDialog.current != null) {
            Window window = GroupCallDialog.current.getWindow();

            if (window != null) {
                window.getDecorView().setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
            }
        }
    }

    public static void stop() {
        ChatInfo groupCall = getActiveGroupCall();
        VideoHost host = instance;

        // With no active call, the host is fully torn down, including the two observers the
        // constructor added, which are removed only here.
        if (groupCall == null) {
            if (host != null) {
                instance = null;
                NotificationCenter.getInstance(host.accountId).removeObserver(host, NotificationCenter.groupCallUpdated);
                NotificationCenter.getInstance(host.accountId).removeObserver(host, NotificationCenter.groupCallStreamChanged);
                if (host.callState != null) {
                    LayoutListener delegate = host.callState;
                    // The field is cleared before destroy(), so any code that runs during
                    // destroy() sees callState as null.
                    host.callState = null;
                    delegate.destroy();
                }
                host.release();
            }
        } else {
            if (host == null) {
                VoIPService service = VoIPService.getSharedInstance();

                instance = host = new VideoHost(service != null ? service.getAccount() : UserConfig.selectedAccount);
            }

            LayoutListener callState = host.callState;

            if (callState == null || !callState.isAttached()) {
                host.callState = PipController.getInstance().createWindow(host);
            }

            // Here instance and host are the same object; rebinding picks up any change in the
            // call's first participant.
            instance.updateBinding();
            instance.callState.invalidate();
        }
    }

    public VideoHost(int account) {
        accountId = account;
        // Every host registers for these two notifications; only stop() removes them.
        NotificationCenter.getInstance(accountId).addObserver(this, NotificationCenter.groupCallUpdated);
        NotificationCenter.getInstance(accountId).addObserver(this, NotificationCenter.groupCallStreamChanged);
    }

    @Override
    public void onStart() {

    }

    @Override
    public View getOverlayView() {
        return null;
    }

    @Override
    public View createView(LaunchActivity activity) {
        return new VideoOverlayView(this, activity);
    }

    @Override
    public void onCallStart() {
        VoIPService service = VoIPService.getSharedInstance();
        LaunchActivity activity = LaunchActivity.instance;

        // Without a service, an activity or an active call, the window is only dismissed.
        if (service == null || activity == null || getActiveGroupCall() == null) {
            if (callState != null) {
                callState.dismiss();
            }
        } else {
            if (ChatFragment2.currentDialog == null && GroupCallDialog.current == null) {
                ChatFragment2.open(activity, AccountInstance.getInstance(service.getAccount()), null, null, false, null);
            }

            // The renderer is detached from the host and from sinkBinder before closeWith()
            // receives it, so the host no longer holds it.
            if (callState != null) {
                FrameSink renderer = this.renderer;
                this.renderer = null;
                sinkBinder.pipSink = null;
                callState.closeWith(new ListConsumer(this, renderer, (byte) 29));
                AndroidUtilities.runOnUIThread(new NotifyTask((byte) 15));
            }
        }
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onCallReady(PipDelegate call) {
        // Same setup as the view branch of start(): attach the new renderer as pipSink, rebind,
        // and reschedule dismissTask.
        renderer = new FrameSink(call);
        sinkBinder.pipSink = renderer;
        updateBinding();
        startTime = SystemClock.elapsedRealtime();
        AndroidUtilities.cancelRunOnUIThread(dismissTask);
        AndroidUtilities.runOnUIThread(dismissTask, 700);
    }

    @Override
    public void onSurfaceDestroyed(SurfaceTexture surface, Bitmap thumb) {
        // The renderer is detached before updateBinding(), so the stream stays bound only if a
        // view sink still exists; the renderer and then the surface are released after that.
        FrameSink renderer = this.renderer;
        this.renderer = null;
        sinkBinder.pipSink = null;
        updateBinding();
        if (renderer != null) {
            renderer.release();
        }
        surface.release();
    }

    @Override
    public void onCallEnded() {
        // The window reference is dropped first; dialogs are made visible again only if a view had
        // been attached.
        callState = null;
        if (pipView != null) {
            setDialogsHidden(false);
        }
        release();
        AndroidUtilities.runOnUIThread(new NotifyTask((byte) 15));
        AndroidUtilities.runOnUIThread(new NotifyTask((byte) 14));
    }

    @Override
    public boolean canSeek() {
        return true;
    }

    @Override
    public boolean shouldShowControls() {
        return false;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public long getPosition() {
        return 0;
    }

    @Override
    public boolean isLive() {
        return false;
    }

    @Override
    public boolean isSeeking() {
        return false;
    }

    @Override
    public void onSeek(long position) {

    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public int getFrameRate() {
        return 10;
    }

    @Override
    public boolean onAction(boolean isLong, float percentage, ActionEvent data) {
        return false;
    }

    @Override
    public void drawOverlay(Canvas canvas, int width, int height) {

    }

    @Override
    public boolean isSheetOpen() {
        return GroupCallDialog.current != null && ChatFragment2.visible;
    }

    @Override
    public PlaybackInfo getPlaybackInfo() {
        return null;
    }

    @Override
    public boolean isReadyForFrames() {
        return true;
    }

    @Override
    public void onRotate(int rotation) {

    }

    @Override
    public void onScale(float scale) {

    }

    @Override
    public boolean hasActiveCall() {
        return getActiveGroupCall() != null;
    }

    @Override
    public boolean isAudioOnly() {
        return false;
    }

    @Override
    public void resetInsets(Rect r) {
        // Sets all four edges of the rect to zero, so no insets are applied.
        r.setEmpty();
    }

    @Override
    public boolean isMirrored() {
        return false;
    }

    @Override
    public float getVolumeLevel() {
        return 0;
    }

    @Override
    public void onViewAttached(View view) {
        pipView = (VideoOverlayView) view;
        // The attached flag means hideTask is scheduled, 500 ms out, only on the first attach and
        // not on repeated attaches.
        if (!pipView.attached) {
            pipView.attached = true;
            AndroidUtilities.runOnUIThread(pipView.hideTask, 500);
        }
        pipView.refresh();
        sinkBinder.viewSink = pipView.holder.sink;
        updateBinding();
    }

    @Override
    public void onViewShown(View view) {
        setDialogsHidden(true);
    }

    @Override
    public void onDetach() {

    }

    @Override
    public void onViewHidden(View view) {
        // Dialogs are shown again for any hidden view, but only the current pipView is detached
        // and unbound.
        setDialogsHidden(false);
        if (view == pipView) {
            pipView.attached = false;
            AndroidUtilities.cancelRunOnUIThread(pipView.hideTask);
            pipView = null;
            sinkBinder.viewSink = null;
            updateBinding();
        }
    }

    @Override
    public void onTracks(int index, ArrayList tracks) {

    }

    /**
     * Any removed view is reset and its sink released. The view is cast to VideoOverlayView, so
     * another view type throws ClassCastException.
     */
    @Override
    public void onViewRemoved(View view) {
        if (view == pipView) {
            setDialogsHidden(false);
        }
        // For the current view, the sink is removed from sinkBinder and the binding refreshed
        // before the sink is released further down.
        if (view == pipView) {
            pipView.attached = false;
            AndroidUtilities.cancelRunOnUIThread(pipView.hideTask);
            pipView = null;
            sinkBinder.viewSink = null;
            updateBinding();
        }
        VideoOverlayView view2 = (VideoOverlayView) view;
        view2.attached = false;
        AndroidUtilities.cancelRunOnUIThread(view2.hideTask);
        view2.holder.sink.release();
    }

    @Override
    public int getRotationWidth() {
        // Width and height are swapped here: width returns the video height when it is known.
        if (sinkBinder.videoHeight > 0) {
            return sinkBinder.videoHeight;
        }
        ChatInfo chatInfo = getActiveGroupCall();
        float level = !(chatInfo != null && !chatInfo.participants.isEmpty()) ? 0 : ((SelectionCallback) chatInfo.participants.get(0)).level;
        // Falls back to 1000 when the first participant has a positive level, otherwise 9. With
        // getRotationHeight this gives 1000 by round(1000 * level), or 9 by 16 when the level is
        // unknown.
        return level > 0 ? 1000 : 9;
    }

    @Override
    public int getRotationHeight() {
        if (sinkBinder.videoWidth > 0) {
            return sinkBinder.videoWidth;
        }
        ChatInfo chatInfo = getActiveGroupCall();
        // Falls back to the stream's aspect ratio, or 16:9 when it is unknown.
        float level = !(chatInfo != null && !chatInfo.participants.isEmpty()) ? 0 : ((SelectionCallback) chatInfo.participants.get(0)).level;
        // Example: a level of 1.5 gives height 1500 against width 1000; no participants or level 0
        // gives 16 against 9.
        return level > 0 ? Math.round(1000 * level) : 16;
    }

    @Override
    public int getRetryCount() {
        return 0;
    }

    /**
     * Clears the cached frame and image, both sinks and the renderer. The VoIPService registration
     * is removed using the stored presenting flag, because that flag is part of the identity of
     * the registration.
     */
    public void release() {
        AndroidUtilities.cancelRunOnUIThread(dismissTask);
        if (frameHolder != null) {
            frameHolder.imageReceiver.clearImage();
            if (frameHolder.frame != null) {
                frameHolder.frame.release();
                frameHolder.frame = null;
            }
            frameHolder = null;
        }
        sinkBinder.pipSink = null;
        sinkBinder.viewSink = null;
        if (renderer != null) {
            renderer.release();
            renderer = null;
        }
        if (participant != null) {
            VoIPService service = VoIPService.getSharedInstance();

            if (service != null) {
                service.removeExtraRemoteSink(participant, presenting, sinkBinder);
            }
            participant = null;
        }
    }

    /**
     * Picks a target stream, the first participant's video or presentation, only when a sink
     * exists; otherwise the target is null and any current binding is removed.
     */
    public void updateBinding() {
        ChatInfo chatInfo;
        VoIPService service = VoIPService.getSharedInstance();
        TLRPC.GroupCallParticipant selectedParticipant = null;
        boolean presenting = false;
        boolean hasTarget = sinkBinder.pipSink != null || sinkBinder.viewSink != null;
        boolean hasChatInfo = (chatInfo = getActiveGroupCall()) != null && !chatInfo.participants.isEmpty();

        // The first participant's stream is bound only while something renders it.
        if (hasTarget && hasChatInfo) {
            SelectionCallback selectionCallback = (SelectionCallback) chatInfo.participants.get(0);
            selectedParticipant = selectionCallback.participant;
            presenting = selectionCallback.presentation;
        }

        // An unchanged participant and presenting pair is a no-op. For example, switching the same
        // participant from video to presentation removes the old pair and adds the new one.
        if (selectedParticipant == participant && presenting == this.presenting) {
            return;
        }

        // The old registration is removed with the old presenting flag, before the new one is
        // added.
        if (participant != null) {
            VoIPService service2 = VoIPService.getSharedInstance();

            if (service2 != null) {
                service2.removeExtraRemoteSink(participant, this.presenting, sinkBinder);
            }
            participant = null;
        }

        // The fields are updated only if VoIPService accepts the sink; a failed add leaves
        // participant null, so the next call tries again.
        if (selectedParticipant != null && service != null && service.addExtraRemoteSink(selectedParticipant, presenting, sinkBinder)) {
            participant = selectedParticipant;
            this.presenting = presenting;

            String endpointId = presenting ? selectedParticipant.presentationEndpoint : selectedParticipant.videoEndpoint;
            String message = "bound " + endpointId;
            if (BuildFlags.logsEnabled) {
                FileLog.debug("rtmp pip: " + message);
            }
        }
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        // Both call-update and stream-change notifications rebind the stream and refresh any
        // attached view; other ids are ignored.
        if (id == NotificationCenter.groupCallUpdated || id == NotificationCenter.groupCallStreamChanged) {
            updateBinding();
            if (pipView != null) {
                pipView.refresh();
            }
        }
    }
}
