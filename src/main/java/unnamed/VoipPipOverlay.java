/*
 * Floating picture-in-picture window for a video call. show builds the primary instance, sizes the
 * window from the given width and height, restores the saved relative position, attaches the view
 * to a window manager and hands the local and remote renderers to the call service. The static
 * sPrimaryInstance and sSecondaryInstance fields hold the live overlays; hideAll calls hide on
 * each, which releases the renderers, saves the frame position to the voippipconfig preferences
 * and detaches the view. An instance registers as a call-state listener in its constructor and
 * observes closeVoipPip from show, and hide undoes both.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.voip.VideoCapturerDevice;
import org.telegram.messenger.voip.VoIPService;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.LaunchActivity;

public final class VoipPipOverlay implements VoIPService.StateListener, NotificationCenter.NotificationCenterDelegate {
    public static VoipPipOverlay sPrimaryInstance;
    /**
     * getActiveInstance prefers this one over the primary when both are set.
     */
    public static VoipPipOverlay sSecondaryInstance;
    public static int sCounter;
    /**
     * While set, hideAll and recreateIfPermissionGranted do nothing.
     */
    public static boolean sDisabled;

    public final ContentLayout container;
    public final ManagerHolder pipFrame;
    public final VideoTrack3 remoteRenderer;
    public final VideoTrack3 localRenderer;
    /**
     * Frame position as fractions 0..1 of the free screen area, filled in by hide and saved to
     * preferences.
     */
    public final float[] relativePosition = new float[2];
    public long lastTouchTime;
    public float touchDownX, touchDownY;
    public boolean dragging;
    public final int width;
    public final int height;
    /**
     * Half the growth when 40% of the dimension is enlarged by 5%, truncated before halving:
     * height 1000 gives (420 - 400) / 2 = 10 pixels.
     */
    public final int verticalPadding;
    public final int horizontalPadding;
    /**
     * Kept so recreateIfPermissionGranted can rebuild with the same arguments.
     */
    public int initialSource;
    public WindowManager windowManager;
    public WindowManager.LayoutParams windowParams;
    public boolean remoteVideo, sendingVideo;
    public final BackgroundTask4 notifier = new BackgroundTask4((byte) 13);
    public final WindowPositionListener firstClickHandler = new WindowPositionListener(this, (byte) 0);
    public final WindowPositionListener secondClickHandler = new WindowPositionListener(this, (byte) 1);
    public final VideoRendererEvents sinkListener = new VideoRendererEvents();
    public View scrimView;
    public ValueAnimator progressAnimator;
    public AnimatorSet animatorSet;
    public final AnimatorUpdateDispatcher animationUpdateListener = new AnimatorUpdateDispatcher(this, (byte) 11);
    /**
     * 0 while no remote video is shown and 1 when it is; updateVideoState animates between the
     * two.
     */
    public float animationProgress;
    /**
     * Permission state at show time; recreateIfPermissionGranted compares it with the current one.
     */
    public boolean canDrawOverlays;

    /**
     * Rebuilds the overlay after the draw-over-apps permission changes, so the window type and
     * manager chosen in show match it. It acts only on an attached primary with no secondary and
     * while not disabled; hideAll first saves the position through hide, then show restores it and
     * replays the stored source and size with mode 0.
     */
    public static void recreateIfPermissionGranted(LaunchActivity activity) {
        VoipPipOverlay overlay = sPrimaryInstance;
        if (overlay != null && sSecondaryInstance == null && !sDisabled && overlay.container.getParent() != null && Settings.canDrawOverlays(activity) != overlay.canDrawOverlays) {
            int initialSource = overlay.initialSource;
            int width = overlay.width;
            int height = overlay.height;
            hideAll();
            show(activity, initialSource, width, height, 0);
        }
    }

    /**
     * Secondary is hidden before primary, both slots are cleared even if already empty, then the
     * call overlay is refreshed.
     */
    public static void hideAll() {
        if (sDisabled) {
            return;
        }
        if (sSecondaryInstance != null) {
            sSecondaryInstance.hide();
        }
        if (sPrimaryInstance != null) {
            sPrimaryInstance.hide();
        }
        sSecondaryInstance = null;
        sPrimaryInstance = null;
        CallOverlayController.refreshCallOverlay();
    }

    public static VoipPipOverlay getActiveInstance() {
        return sSecondaryInstance != null ? sSecondaryInstance : sPrimaryInstance;
    }

    /**
     * Does nothing while a primary exists or without the shared EGL base, which the renderer init
     * below needs.
     */
    public static void show(Activity activity, int initialSource, int width, int height, int mode) {
        if (sPrimaryInstance != null || VideoCapturerDevice.eglBase == null) {
            return;
        }
        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
        // Same padding the constructor computes; it is needed here to size the window before the
        // instance exists.
        int verticalPadding = (int) (height * 0.4f * 1.05f - height * 0.4f) / 2;
        int horizontalPadding = (int) (width * 0.4f * 1.05f - width * 0.4f) / 2;
        // The window is a quarter of the given size plus padding on both sides: height 1000 gives
        // 250 + 20 = 270.
        windowParams.height = (int) (height * 0.25f + verticalPadding * 2);
        windowParams.width = (int) (width * 0.25f + horizontalPadding * 2);
        windowParams.gravity = Gravity.TOP | Gravity.LEFT;
        windowParams.format = PixelFormat.TRANSLUCENT;

        // With overlay permission the window is a system overlay, TYPE_APPLICATION_OVERLAY from
        // API 26 and TYPE_SYSTEM_ALERT before; without it, an ordinary application window.
        if (Settings.canDrawOverlays(activity)) {
            windowParams.type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        } else {
            windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        }

        // Not focusable so input keeps going to the window underneath; no layout limits let it sit
        // partly off-screen; the screen stays on while it is shown.
        windowParams.flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;

        sPrimaryInstance = new VoipPipOverlay(activity, width, height, false);
        sPrimaryInstance.canDrawOverlays = Settings.canDrawOverlays(activity);

        WindowManager windowManager;
        // The manager matches the window type: the application context for a system overlay, the
        // activity otherwise.
        if (sPrimaryInstance.canDrawOverlays) {
            windowManager = (WindowManager) ApplicationLoader.applicationContext.getSystemService(Context.WINDOW_SERVICE);
        } else {
            windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        }

        sPrimaryInstance.initialSource = initialSource;
        sPrimaryInstance.windowManager = windowManager;
        sPrimaryInstance.windowParams = windowParams;

        SharedPreferences sharedPreferences = ApplicationLoader.applicationContext.getSharedPreferences("voippipconfig", Context.MODE_PRIVATE);

        // With nothing saved, the first show puts the frame at the right edge and top of the free
        // area.
        float relativeX = sharedPreferences.getFloat("relativeX", 1f);
        float relativeY = sharedPreferences.getFloat("relativeY", 0f);
        // Must follow the windowParams assignment, since setRelativePosition writes x and y into
        // it.
        sPrimaryInstance.setRelativePosition(relativeX, relativeY);

        AndroidUtilities.updateViewLayout(windowManager, sPrimaryInstance.container, windowParams);

        NotificationCenter.getGlobalInstance().addObserver(sPrimaryInstance, NotificationCenter.closeVoipPip);

        windowManager.addView(sPrimaryInstance.container, windowParams);

        // Only the remote renderer gets sinkListener for renderer events.
        sPrimaryInstance.localRenderer.renderer.init(VideoCapturerDevice.eglBase.getEglBaseContext(), null);
        sPrimaryInstance.remoteRenderer.renderer.init(VideoCapturerDevice.eglBase.getEglBaseContext(), sPrimaryInstance.sinkListener);

        // Mode 0 fades and scales in from half size and attaches the renderers as the call's
        // sinks; mode 1 keeps the window invisible and attaches them as background sinks; other
        // modes attach none.
        if (mode == 0) {
            sPrimaryInstance.container.setScaleX(0.5f);
            sPrimaryInstance.container.setScaleY(0.5f);
            sPrimaryInstance.container.setAlpha(0.0f);
            sPrimaryInstance.container.animate().alpha(1f).scaleY(1f).scaleX(1f).start();

            if (VoIPService.getSharedInstance() != null) {
                VoIPService.getSharedInstance().setSinks(sPrimaryInstance.localRenderer.renderer, sPrimaryInstance.remoteRenderer.renderer);
            }
        } else if (mode == 1) {
            sPrimaryInstance.container.setAlpha(0.0f);

            if (VoIPService.getSharedInstance() != null) {
                VoIPService.getSharedInstance().setBackgroundSinks(sPrimaryInstance.localRenderer.renderer, sPrimaryInstance.remoteRenderer.renderer);
            }
        }

        CallOverlayController.refreshCallOverlay();
    }

    /**
     * Renderers are released and the state listener dropped first; position saving and view
     * removal happen only if the container is still attached, and the closeVoipPip observer is
     * then removed.
     */
    public void hide() {
        localRenderer.renderer.release();
        remoteRenderer.renderer.release();

        VoIPService service = VoIPService.getSharedInstance();

        if (service != null) {
            service.unregisterStateListener(this);
        }

        container.setVisibility(View.GONE);

        if (container.getParent() != null) {
            // Position of the frame within the free screen area, 0..1 on each axis
            Point size = AndroidUtilities.displaySize;
            float parentWidth = size.x;
            float parentHeight = size.y;
            VoipPipOverlay overlay = pipFrame.overlay;
            View frame = overlay.pipFrame;
            float left = frame.getLeft() + overlay.windowParams.x;
            // Frame left edge within the free width: display 1080, zero insets, a frame 270 wide
            // at left 405 gives 405 / 810 = 0.5.
            relativePosition[0] = (left - pipFrame.leftInset) / (parentWidth - pipFrame.leftInset - pipFrame.rightInset - frame.getMeasuredWidth());
            float top = frame.getTop() + overlay.windowParams.y;
            relativePosition[1] = (top - pipFrame.topInset) / (parentHeight - pipFrame.topInset - pipFrame.bottomInset - frame.getMeasuredHeight());
            // Clamped so a frame dragged past the insets stores the nearest edge.
            relativePosition[0] = Math.min(1f, Math.max(0f, relativePosition[0]));
            relativePosition[1] = Math.min(1f, Math.max(0f, relativePosition[1]));

            SharedPreferences sharedPreferences = ApplicationLoader.applicationContext.getSharedPreferences("voippipconfig", Context.MODE_PRIVATE);
            float x = Math.min(1f, Math.max(0, relativePosition[0]));
            float y = Math.min(1f, Math.max(0, relativePosition[1]));
            sharedPreferences.edit().putFloat("relativeX", x).putFloat("relativeY", y).apply();

            // A removal failure is only logged, so the observer below is still removed.
            try {
                windowManager.removeView(container);
            } catch (Throwable e) {
                Logger2.logException(e);
            }
        }

        NotificationCenter.getGlobalInstance().removeObserver(this, NotificationCenter.closeVoipPip);
    }

    /**
     * Builds the view tree: a padded container holding pipFrame, which holds the remote renderer
     * and then the local one. Ends by registering for call-state changes and syncing the video
     * state once.
     */
    public VoipPipOverlay(Context context, int width, int height, boolean showControls) {
        this.width = width;
        this.height = height;
        this.verticalPadding = (int) (height * 0.4f * 1.05f - height * 0.4f) / 2;
        this.horizontalPadding = (int) (width * 0.4f * 1.05f - width * 0.4f) / 2;

        container = new ContentLayout(this, context, context.getDrawable(2131230951));
        container.setWillNotDraw(false);
        container.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

        pipFrame = new ManagerHolder(this, context);
        remoteRenderer = new VideoTrack3(context, false, true);
        remoteRenderer.scaleMode = 3;
        localRenderer = new VideoTrack3(context, false, true);
        localRenderer.renderer.setMirror(true);

        pipFrame.addView(remoteRenderer);
        pipFrame.addView(localRenderer);
        pipFrame.setBackgroundColor(Color.GRAY);

        container.addView(pipFrame);
        // Clipping is off so the frame and its children can draw into the container padding.
        container.setClipChildren(false);
        container.setClipToPadding(false);

        // show passes false, so windows it creates lack the scrim and the two buttons built here.
        if (showControls) {
            scrimView = new View(context);
            // Black at alpha 76 of 255 at the top, fading to transparent over 60 dp behind the
            // buttons.
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{ColorUtils2.setAlphaComponent(0xFF000000, 76), 0});
            scrimView.setBackground(gradientDrawable);
            pipFrame.addView(scrimView, -1, AndroidUtilities.dp(60));

            ImageView button = new ImageView(context);
            button.setImageResource(2131232928);
            button.setPadding(AndroidUtilities.dp(8), AndroidUtilities.dp(8), AndroidUtilities.dp(8), AndroidUtilities.dp(8));
            button.setContentDescription(LocaleController.getString(2131751601, null));
            pipFrame.addView(button, LayoutHelper.createFrame(40, 40, Gravity.TOP | Gravity.RIGHT, 4, 4, 4, 0));

            ImageView button2 = new ImageView(context);
            button2.setImageResource(2131232929);
            button2.setPadding(AndroidUtilities.dp(8), AndroidUtilities.dp(8), AndroidUtilities.dp(8), AndroidUtilities.dp(8));
            button2.setContentDescription(LocaleController.getString(2131746292, null));
            pipFrame.addView(button2, LayoutHelper.createFrame(40, 40, Gravity.TOP | Gravity.LEFT, 4, 4, 4, 0));

            button.setOnClickListener(new ClickHandler4((byte) 21));

            button2.setOnClickListener(new PipClickListener(this, context, (byte) 24));
        }

        VoIPService sharedInstance = VoIPService.getSharedInstance();

        if (sharedInstance != null) {
            sharedInstance.registerStateListener(this);
        }

        updateVideoState();
    }

    /**
     * Before the first layout the progress jumps straight to its target; after it, a change in the
     * remote-video flag starts a 300 ms animation from the current progress, cancelling any
     * running one. A missing service leaves both video flags as they were.
     */
    public void updateVideoState() {
        boolean notLaidOut = pipFrame.getMeasuredWidth() == 0;
        boolean prevRemoteVideo = this.remoteVideo;
        VoIPService voIPService = VoIPService.getSharedInstance();

        if (voIPService != null) {
            // Remote video counts as on only for state 2; outgoing video counts for states 1 or 2.
            this.remoteVideo = voIPService.getRemoteVideoState() == 2;
            this.sendingVideo = voIPService.getVideoState(false) == 2 || voIPService.getVideoState(false) == 1;

            VideoTrack3 videoTracker = localRenderer;
            videoTracker.renderer.setMirror(voIPService.isFrontFaceCamera());
            videoTracker.setIsScreencast(voIPService.isScreencast());
            videoTracker.update(false, 1);
        }

        boolean show = this.remoteVideo;

        if (notLaidOut) {
            this.animationProgress = show ? 1f : 0f;
        } else {
            if (prevRemoteVideo != show) {
                if (progressAnimator != null) {
                    progressAnimator.cancel();
                }

                progressAnimator = ValueAnimator.ofFloat(this.animationProgress, show ? 1f : 0f);
                progressAnimator.addUpdateListener(animationUpdateListener);
                progressAnimator.setDuration(300).setInterpolator(Interpolators2.defaultInterpolator);
                progressAnimator.start();
            }
        }
    }

    /**
     * Maps fractions to window coordinates within the display minus 16 dp left, right and top and
     * 60 dp bottom, minus the frame size, shifted by the container padding so the frame itself
     * meets the margin. With dp(16) = 48 px, display 1080, frame 270 and padding 10: x = 0 gives
     * 48 - 10 = 38, x = 1 gives 714 + 38 = 752, putting the frame's right edge at 1032.
     */
    private void setRelativePosition(float x, float y) {
        Point size = AndroidUtilities.displaySize;
        float parentWidth = size.x;
        float parentHeight = size.y;

        float relativePaddingLeft = AndroidUtilities.dp(16);
        float relativePaddingRight = AndroidUtilities.dp(16);
        float relativePaddingBottom = AndroidUtilities.dp(60);
        float relativePaddingTop = AndroidUtilities.dp(16);

        float w = width * 0.25f;
        float h = height * 0.25f;

        View pipFrame = this.pipFrame;
        boolean measured = pipFrame.getMeasuredWidth() != 0;
        // Before measurement the frame is taken as a quarter of the given size, the size show
        // gives the window.
        float viewWidth = measured ? pipFrame.getMeasuredWidth() : w;
        float viewHeight = measured ? pipFrame.getMeasuredHeight() : h;

        windowParams.x = (int) ((parentWidth - relativePaddingLeft - relativePaddingRight - viewWidth) * x - (horizontalPadding - relativePaddingLeft));
        windowParams.y = (int) ((parentHeight - relativePaddingBottom - relativePaddingTop - viewHeight) * y - (verticalPadding - relativePaddingBottom));
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        // closeVoipPip closes every overlay, not just this one.
        if (id == NotificationCenter.closeVoipPip) {
            hideAll();
        }
    }

    @Override
    public void onSignalBarsCountChanged(int count) {

    }

    @Override
    public void onAudioSettingsChanged() {

    }

    @Override
    public void onStateChanged(int state) {
        // For the four listed states a FlushTask2 is posted to the UI thread 200 ms later; the
        // service checks below still run.
        if (state == 11 || state == 17 || state == 4 || state == 10) {
            AndroidUtilities.runOnUIThread(new FlushTask2((byte) 5), 200);
        }

        VoIPService service = VoIPService.getSharedInstance();

        // Losing the service, or reaching state 3 with no video available, hides every overlay;
        // any other change refreshes the video state.
        if (service == null) {
            hideAll();
        } else {
            if (state == 3 && !service.isVideoAvailable()) {
                hideAll();
            } else {
                updateVideoState();
            }
        }
    }

    @Override
    public void onMediaStateUpdated(int audioState, int videoState) {
        // Refreshes the shared call overlay before this window's own video state.
        CallOverlayController.refreshCallOverlay();

        updateVideoState();
    }

    @Override
    public void onVideoAvailableChange(boolean isAvailable) {

    }

    @Override
    public void onCameraSwitch(boolean isFrontFace) {
        updateVideoState();
    }

    @Override
    public void onCameraFirstFrameAvailable() {

    }

    @Override
    public void onScreenOnChange(boolean screenOn) {
        // Screen off pauses outgoing video by moving it to state 1 if it was being sent; screen on
        // resumes with state 2 only from state 1.
        final VoIPService service = VoIPService.getSharedInstance();
        if (service != null) {
            if (!screenOn) {
                if (sendingVideo) {
                    service.setVideoState(false, 1);
                }
            } else {
                if (service.getVideoState(false) == 1) {
                    service.setVideoState(false, 2);
                }
            }
        }
    }

    /**
     * Pauses outgoing video when the window was shown without overlay permission and
     * OverlayPermission still reports none; with permission it returns without changes.
     */
    public void pauseVideoIfNeeded() {
        if (canDrawOverlays || OverlayPermission.isGranted(ApplicationLoader.applicationContext)) {
            return;
        }

        VoIPService service = VoIPService.getSharedInstance();
        if (service != null) {
            if (sendingVideo) {
                service.setVideoState(false, 1);
            }
        }
    }
}
