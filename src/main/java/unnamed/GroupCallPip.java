/*
 * Keeps one static picture-in-picture delegate for an ongoing group call in step with VoIPService.
 * updatePip creates or tears down that instance, depending on whether a live group call exists,
 * and replaces a detached renderer. While no overlay view is attached, it also derives a scale
 * from the visible video participants. updateCallState copies PipManager availability into the
 * renderer's mode fields. The view callbacks hide the call activity's window while the overlay is
 * attached, restore it on dismiss or finish, and refresh PipManager.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;

import java.util.ArrayList;
import java.util.Arrays;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.voip.VoIPService;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.LaunchActivity;

public final class GroupCallPip implements PipDelegate {

    /**
     * Shared delegate; set to null whenever updatePip finds no live, non-hanging-up group call.
     */
    public static GroupCallPip instance;
    public static void updateCallState() {
        if (instance == null) {
            return;
        }
        LayoutListener l = instance.renderer;
        if (l == null) {
            return;
        }
        // Does nothing unless an instance exists and its renderer is attached.
        if (!l.isAttached()) {
            return;
        }


        PipManager m = PipManager.instance;

        final boolean available = m != null;
        final boolean ready = available && m.active;

        // Mode 3 is left completely untouched, including the visibility flags.
        if (l.mode == 3) {
            return;
        }

        l.pipVisible = available;
        l.pipActive = ready;
        // While the mode is 2, the new value goes into pendingMode and mode itself stays 2;
        // otherwise mode becomes 1 when PipManager exists and 0 when it does not.
        if (l.mode == 2) {
            l.pendingMode = available ? (byte)1 : (byte)0;
        } else {
            l.mode = available ? (byte)1 : (byte)0;
        }

        l.update();
    }
    public static void updatePip() {
        // The RTMP pip is stopped on every call, before the group call is checked.
        RtmpPipManager.stop();

        VoIPService service = VoIPService.getSharedInstance();

        boolean active = service != null && (service.groupCall) != null && !service.isHangingUp();

        if (!active) {
            if (instance != null) {
                GroupCallPip p = instance;
                // The static reference is cleared before the renderer is released, so a nested
                // updateCallState during release finds no instance.
                instance = null;
                if (p.renderer != null) {
                    LayoutListener l = p.renderer;
                    p.renderer = null;
                    l.release();
                }
            }
            return;
        }

        if (instance == null) {
            instance = new GroupCallPip();
            // A fresh instance starts with scale 1 until a layout is computed or an overlay
            // reports its aspect ratio.
            instance.scale = 1f;
        }

        if (instance.renderer != null) {
            // A detached renderer is replaced; updateCallState then pushes the current PipManager
            // state into the new one, if it is already attached.
            if (instance.renderer.isAttached() == false) {
                instance.renderer = Hub.getInstance().createLayoutListener(instance);
                GroupCallPip.updateCallState();
            }
        } else {
            instance.renderer = Hub.getInstance().createLayoutListener(instance);
            GroupCallPip.updateCallState();
        }


        // The participant layout is only recomputed while no overlay is attached; once one is
        // attached, getProgress reads the overlay's aspect ratio instead.
        if (instance.overlayView == null) {
            VoIPService service2 = VoIPService.getSharedInstance();
            VoIPService vInst = VoIPService.getSharedInstance();
            GroupCallActivity gc = vInst != null ? vInst.groupCall : null;

            if (service2 != null && gc != null) {
                long selfId = service2.getSelfId();

                ArrayList<GroupCallParticipantEntry> visible =
                    getVisibleParticipants(selfId, gc);

                // With no visible participants, the arrays still hold one entry, with weight 0 and
                // ratio 1.
                int count = Math.max(1, visible.size());
                float[] weights = new float[count];
                float[] ratios = new float[count];
                Arrays.fill(ratios, 1f);

                StringBuilder sig = new StringBuilder();

                for (int i = 0; i < visible.size(); i++) {
                    GroupCallParticipantEntry p2 = visible.get(i);
                    // Negative levels clamp to 0; a presenting participant gets ratio 2, others 1.
                    weights[i] = p2.level > 0f ? p2.level : 0f;
                    ratios[i] = p2.presenting ? 2f : 1f;

                    // For example, endpoint "e1" with level 0.456 appends "e1:46;". Level changes
                    // below one hundredth therefore do not alter the signature.
                    sig.append(p2.presenting ? p2.participant.presentationEndpoint : p2.participant.videoEndpoint)
                        .append(':')
                        .append(Math.round(weights[i] * 100f))
                        .append(';');
                }

                String s = sig.toString();

                // Recompute the layout only when the endpoints or their levels changed.
                if (!s.equals(instance.layoutSignature)) {
                    instance.layoutSignature = s;
                    // The layoutSignature field starts as null, so the first computed signature
                    // always triggers this search. The chosen group's ratio becomes the instance
                    // scale.
                    Group grp = PartitionSearch.findBestPartition(weights, ratios, 0.45f, 2.35f, null, 0f);
                    instance.scale = grp.ratio;
                }
            }
        }

        instance.renderer.update();
    }

    public LayoutListener renderer;
    /**
     * Endpoint-and-level signature of the last layout search, compared by value to skip repeat
     * searches.
     */
    public String layoutSignature;
    /**
     * Fallback aspect ratio reported by getProgress when no overlay is attached; dismissView
     * copies the overlay's ratio back here.
     */
    public float scale;
    /**
     * Attached overlay; set by onViewAttached and cleared only when the removed or dismissed view
     * is this same one.
     */
    public GroupCallPipView overlayView;

    // The active speaker comes first, followed by the other participants with video.
    public static ArrayList<GroupCallParticipantEntry> getVisibleParticipants(
        long selfId,
        GroupCallActivity gc
    ) {
        ArrayList<GroupCallParticipantEntry> all = gc.participants;
        ArrayList<GroupCallParticipantEntry> out = new ArrayList<>();
        CallActivity c = CallActivity.instance;
        GroupCallParticipantEntry spk = null;

        // A speaker is taken only when CallActivity exists and its active-speaker state says
        // speaking.
        if (c != null) {
            ActiveSpeakerState st = c.activeSpeaker;
            if (st != null && st.speaking) {
                spk = st.speaker;
            }
        }

        if (spk != null && isVisibleParticipant(gc, spk, selfId)) {
            out.add(spk);
        }

        for (int i = 0; i < all.size(); i++) {
            GroupCallParticipantEntry e = all.get(i);
            // The reference check keeps the speaker, already added first, from appearing twice.
            if (e != spk && isVisibleParticipant(gc, e, selfId)) {
                out.add(e);
            }
        }

        return out;
    }

    /**
     * Excludes the local entry, entries without a participant, self participants and peers missing
     * from gc.index. A presenting participant also needs a presentation and a presentation
     * endpoint; any other participant needs video and a video endpoint.
     */
    public static boolean isVisibleParticipant(
        GroupCallActivity gc,
        GroupCallParticipantEntry e,
        long selfId
    ) {
        if ((e == gc.selfEntry) || e.participant == null || e.participant.self) {
            return false;
        }

        long uid = MessageObject.getPeerId(e.participant.peer);

        if (uid == selfId || gc.index.find(uid) == null) {
            return false;
        }

        TLRPC.GroupCallParticipant p = e.participant;

        if (e.presenting) {
            if (p.presentation == null || p.presentationEndpoint == null) {
                return false;
            }
            return true;
        }

        if (p.video == null || p.videoEndpoint == null) {
            return false;
        }

        return true;
    }

    @Override
    public int getAnimationDuration() {
        return 1000;
    }

    @Override
    public void onSetView(View v) {

    }

    @Override
    public View createView(LaunchActivity activity) {

        return new GroupCallPipView(this, activity);
    }

    @Override
    public void onViewAttached(View view) {
        VoIPService v = VoIPService.getSharedInstance();
        // Video is marked active only when a service exists and its video state is non-zero.
        FrameClock.videoActive = v != null && v.getVideoState(false) != 0;
        overlayView = (GroupCallPipView) view;
        CallActivity c = CallActivity.instance;
        if (c != null) {
            c.onEnterPip();
            // Hides the call activity's whole window while the floating overlay is shown; onFinish
            // and dismissView make it visible again.
            Window w = c.getWindow();
            if (w != null) {
                View dv = w.getDecorView();
                dv.setVisibility(View.INVISIBLE);
            }
        }

        GroupCallPipView v2 = overlayView;
        // The attached flag makes this set-up run once per view: it resets timing and the wave
        // view, refreshes participants, and schedules updateTask after 250 ms.
        if (!v2.attached) {
            v2.attached = true;
            v2.lastAttachTime = SystemClock.elapsedRealtime();
            VoIPService.getSharedInstance();
            v2.lastFrameTick = FrameClock.currentTick();
            v2.waveView.reset();
            v2.updateParticipants(true);
            AndroidUtilities.runOnUIThread(v2.updateTask, 250);
        }

        PipManager.refresh(view.getContext());
    }

    @Override
    public void onViewRemoved(View view) {
        ((GroupCallPipView) view).detach();
        // Another view may have replaced the overlay since, so the field is cleared only for the
        // same view.
        if (overlayView == view) {
            overlayView = null;
        }
    }

    @Override
    public void onFinish() {
        // Dropping the renderer here makes the next updatePip create a new one.
        renderer = null;
        CallActivity c = CallActivity.instance;
        if (c != null) {
            Window w = c.getWindow();
            if (w != null) {
                View dv = w.getDecorView();
                dv.setVisibility(View.VISIBLE);
            }
        }

        AndroidUtilities.runOnUIThread(new AppActionTask((byte)1));
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onBackground() {

    }

    @Override
    public void setListener(FirstFrameTextureView view) {

    }

    @Override
    public View getPipView() {
        return null;
    }

    @Override
    public void onSurfaceReleased(SurfaceTexture st, Bitmap frame) {
        // Only the texture is released; the frame bitmap is not used.
        st.release();
    }

    @Override
    public void onStateChanged(int state) {
        FrameClock.setActive(state, true);
        // After recording the state, AppActionTask 1 is posted with a 300 ms delay; onFinish posts
        // the same task with no delay.
        AndroidUtilities.runOnUIThread(new AppActionTask((byte)1), 300);
    }

    @Override
    public void onProgress(float ratio) {

    }

    @Override
    public void onSeek(long position) {

    }

    @Override
    public void drawOverlay(Canvas canvas, int width, int height) {

    }

    @Override
    public void onTracksUpdated(int tracks, ArrayList ids) {
        FrameClock.attachTracks(tracks, ids, true);
    }

    @Override
    public boolean isInPip() {
        return false;
    }

    @Override
    public boolean canPlayInline() {
        return true;
    }

    @Override
    public boolean supportsAudio() {
        return true;
    }

    @Override
    public int getState() {
        return 0;
    }

    @Override
    public long getPosition() {
        return 0;
    }

    @Override
    public float getOffset() {
        return 0;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean isSurfaceReady() {
        return false;
    }

    @Override
    public void onReset() {

    }

    @Override
    public void onRelease() {

    }

    @Override
    public boolean onDrag(boolean started, float x, PipDragEvent e) {
        return false;
    }

    @Override
    public void getInsets(Rect outInsets) {
        outInsets.setEmpty();
    }

    @Override
    public boolean isInteractive() {
        return false;
    }

    @Override
    public boolean isFullscreen() {
        return true;
    }

    @Override
    public boolean isFloating() {
        return true;
    }

    @Override
    public TrackInfo getTracks() {
        return null;
    }

    @Override
    public void dismissView(View view) {
        FrameClock.videoActive = false;
        ((GroupCallPipView) view).detach();
        GroupCallPipView v2 = overlayView;
        if (v2 == view) {
            // Keeps the overlay's last aspect ratio, so getProgress reports the same value after
            // the overlay is gone.
            scale = v2.aspectRatio;
            overlayView = null;
        }
        CallActivity c = CallActivity.instance;
        if (c != null) {
            Window w = c.getWindow();
            if (w != null) {
                View dv = w.getDecorView();
                dv.setVisibility(View.VISIBLE);
            }
            c.onLeavePip();
        }

        PipManager.refresh(view.getContext());
    }

    @Override
    public int getProgress() {
        GroupCallPipView v2 = overlayView;
        // The ratio is sent scaled by 1000, so 1.5 becomes 1500 and 0.4567 rounds to 457.
        float ratio = v2 != null ? v2.aspectRatio : scale;
        return Math.round(ratio * 1000f);
    }

    @Override
    public boolean shouldShowPip() {
        VoIPService service = VoIPService.getSharedInstance();
        GroupCallActivity gc = null;
        VoIPService v2 = VoIPService.getSharedInstance();
        if (v2 != null) {
            gc = v2.groupCall;
        }

        if (service == null || gc == null) {
            return false;
        }

        if (service.isHangingUp() || gc.isClosed()) {
            return false;
        }

        // Missing call info still allows the pip; only an RTMP stream call refuses it.
        TLRPC.GroupCall p = gc.info;
        if (p == null) {
            return true;
        }

        if (p.rtmp_stream) {
            return false;
        }

        return true;
    }

    @Override
    public boolean isShowing() {
        // True only while the call activity exists and is marked visible.
        return CallActivity.instance != null && CallActivity.visible;
    }

    @Override
    public int getPriority() {
        return 10;
    }
}
