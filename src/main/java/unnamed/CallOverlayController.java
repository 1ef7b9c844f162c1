/*
 * Keeps at most one static controller that shows the ongoing call in a picture-in-picture session
 * from PipManager and answers that session's PipDelegate callbacks. refreshCallOverlay is the
 * entry point. It tears everything down when there is no VoIP service or when neither
 * FloatingCallWindow nor VoipPipOverlay exists, and otherwise it opens or reuses a session and
 * shows it. The attach, enter, exit and detach callbacks then move the video sinks and window
 * views between those floating windows and the LegacyCallOverlayView, and onPipClosed destroys
 * them. Most player-style callbacks return fixed values, because a call has no position, seeking
 * or controls.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.voip.VoIPService;
import org.telegram.ui.LaunchActivity;

public final class CallOverlayController implements PipDelegate {
	
	/**
	 * Set only by refreshCallOverlay, and cleared by its teardown path or by onPipClosed on the
	 * same object.
	 */
	public static CallOverlayController instance;
	
	/**
	 * Null until PipManager.open returns, and null again after dismissal or onPipClosed.
	 */
	public LayoutListener session;
	/**
	 * Holds the overlay view from onViewAttached until onViewDetached or onExitPip.
	 */
	public LegacyCallOverlayView view;
	
	/**
	 * Posted 500 ms after each attach; every attach, detach and exit cancels it first, so at most
	 * one run is pending.
	 */
	public final ControllerRunnable timeoutTask = new ControllerRunnable(this, (byte) 22);
	
	public long lastTimestamp;
	public boolean hasVideo;
	/**
	 * Lets onEnterPip act only once per attach; onViewAttached resets it.
	 */
	public boolean dismissed;
	
	
	public static void refreshCallOverlay() {
		VoIPService service = VoIPService.getSharedInstance();
		boolean pipAvailable = FloatingCallWindow.instance != null || VoipPipOverlay.getActiveInstance() != null;
		if (service == null || !pipAvailable) {
			if (instance != null) {
				// instance and session are nulled before dismiss() runs, so any callback that
				// reaches this class during dismissal already sees them cleared.
				CallOverlayController c = instance;
				instance = null;
				if (c.session != null) {
					LayoutListener session = c.session;
					c.session = null;
					session.dismiss();
				}
			}
			return;
		}
		CallOverlayController c = instance;
		if (c == null) {
			c = new CallOverlayController();
			instance = c;
		}
		LayoutListener session = c.session;
		// A missing session, or one that reports itself inactive, is replaced by a new one with
		// this controller as the delegate.
		boolean sessionInactive = session == null || !session.isActive();
		if (sessionInactive) {
			c.session = PipManager.getInstance().open(c);
		}
		if (c.session.state == 2) {
			c.session.show();
		}
		else {
			// A FloatingCallWindow takes precedence, so isCalling is true only when VoipPipOverlay
			// is the sole window; canDrawOverlay then copies that overlay's canDrawOverlays flag.
			VoipPipOverlay overlay = FloatingCallWindow.instance == null ? VoipPipOverlay.getActiveInstance() : null;
			boolean isCalling = overlay != null;
			boolean canDrawOverlay = isCalling && overlay.canDrawOverlays;
			LayoutListener layoutListener = c.session;
			// A session in state 3 keeps its fields unchanged and only gets show().
			if (layoutListener.state != 3) {
				layoutListener.hasPipWindow = isCalling;
				layoutListener.pipWindowCanDraw = canDrawOverlay;
				if (layoutListener.state == 2) {
					layoutListener.pendingState = (byte) (isCalling ? 1 : 0);
				}
				else {
					// Sets state 1 when the overlay is the window and 0 otherwise; the host is
					// then asked to update.
					layoutListener.state = (byte) (isCalling ? 1 : 0);
				}
				layoutListener.host.requestUpdate();
			}
			c.session.show();
		}
	}
	
	
	@Override
	public boolean isFloatingWindowAttached() {
		// True only when a FloatingCallWindow exists and its remote video view is attached to a
		// window.
		return FloatingCallWindow.instance != null && FloatingCallWindow.instance.remoteVideoView.isAttachedToWindow();
	}
	
	@Override
	public boolean isCallPip() {
		return true;
	}
	
	@Override
	public int getMargin() {
		return 10;
	}
	
	@Override
	public void onLayoutChanged(int useCircleCallOverlay, ArrayList cornerRadius) {
		CallPipSettings.saveLayout(useCircleCallOverlay, cornerRadius, false);
	}
	
	@Override
	public boolean closeOnDismiss() {
		return true;
	}
	
	@Override
	public void onViewDetached(View view) {
		AndroidUtilities.cancelRunOnUIThread(timeoutTask);
		// Clears the field only if it still points at this view, so a newer attached view is kept.
		if (this.view == view)
			this.view = null;
		// The cast holds because createView only builds LegacyCallOverlayView; the observer is
		// cancelled and the renderer released because the view is gone.
		LegacyCallOverlayView overlayView = (LegacyCallOverlayView) view;
		overlayView.stateObserver.cancel();
		overlayView.videoView.renderer.release();
	}
	
	@Override
	public boolean hasControls() {
		return false;
	}
	
	@Override
	public boolean isPlaying() {
		return true;
	}
	
	@Override
	public boolean supportsFullscreen() {
		return true;
	}
	
	@Override
	public boolean canSeek() {
		return false;
	}
	
	@Override
	public boolean isLooping() {
		return false;
	}
	
	@Override
	public void onExitPip(View view) {
		CallPipSettings.videoActive = false;
		AndroidUtilities.cancelRunOnUIThread(timeoutTask);
		this.view = null;
		// Undoes onEnterPip. The floating window view removed there is re-added with new
		// OverlayLayoutParams if it has no parent, and the pip-mode fields are reset before
		// relayout. A failed addView is logged and the reset still runs.
		if (FloatingCallWindow.instance != null) {
			try {
				if (FloatingCallWindow.instance.windowView.getParent() == null) {
					WindowManager windowManager = (WindowManager) FloatingCallWindow.instance.context.getSystemService(Context.WINDOW_SERVICE);
					windowManager.addView(FloatingCallWindow.instance.windowView, OverlayLayoutParams.create());
				}
			}
			catch (Exception e) {
				Logger2.logException(e);
			}
			FloatingCallWindow.instance.inPipMode = false;
			FloatingCallWindow.instance.pipVideoView = null;
			FloatingCallWindow.instance.updateLayout();
			FloatingCallWindow.instance.windowView.invalidate();
		}
		else if (VoipPipOverlay.getActiveInstance() != null) {
			VoipPipOverlay overlay = VoipPipOverlay.getActiveInstance();
			View overlayView = overlay.windowView;
			try {
				if (overlayView.getParent() == null) {
					overlay.windowManager.addView(overlayView, overlay.windowLayoutParams);
				}
			}
			catch (Exception e) {
				Logger2.logException(e);
			}
			VoIPService service = VoIPService.getSharedInstance();
			if (service != null) {
				service.setSinks(overlay.localRenderer.renderer, overlay.remoteRenderer.renderer);
			}
		}
	}
	
	/**
	 * Picks the first source with video. The overlay view's renderer counts only once its
	 * videoHeight is positive; next comes the floating window's remote renderer, then
	 * VoipPipOverlay's remote renderer, else null.
	 */
	public final ContentView getCallInfo() {
		if (view != null && view.videoView.renderer.videoHeight > 0) {
			return view.videoView.renderer;
		}
		if (FloatingCallWindow.instance != null && FloatingCallWindow.instance.remoteVideoView != null) {
			return FloatingCallWindow.instance.remoteVideoView.renderer;
		}
		VoipPipOverlay pip = VoipPipOverlay.getActiveInstance();
		if (pip != null) {
			return pip.remoteRenderer.renderer;
		}
		return null;
	}
	
	@Override
	public void setTextureView(FirstFrameTextureView cameraTextureView) {
	}
	
	@Override
	public long getCurrentPosition() {
		return 0;
	}
	
	@Override
	public long getDuration() {
		return 0;
	}
	
	@Override
	public void onViewAttached(View view) {
		VoIPService service = VoIPService.getSharedInstance();
		// True only when a service exists and its getVideoState(false) is non-zero.
		CallPipSettings.videoActive = service != null && service.getVideoState(false) != 0;
		this.view = (LegacyCallOverlayView) view;
		this.view.update();
		// Both values are captured only at attach time and are not refreshed while the view stays
		// attached.
		this.lastTimestamp = CallPipSettings.readTimestamp();
		hasVideo = LegacyCallOverlayView.isVideoCall(VoIPService.getSharedInstance());
		AndroidUtilities.cancelRunOnUIThread(timeoutTask);
		AndroidUtilities.runOnUIThread(timeoutTask, 500);
		dismissed = false;
		// With only VoipPipOverlay present, the remote stream moves into this view's renderer
		// while the local one stays on the overlay. The overlay window is removed until onExitPip
		// restores it.
		if (FloatingCallWindow.instance == null && VoipPipOverlay.getActiveInstance() != null) {
			VoipPipOverlay overlay = VoipPipOverlay.getActiveInstance();
			CallVideoView videoView = this.view.videoView;
			VoIPService currentService = VoIPService.getSharedInstance();
			if (currentService != null) {
				currentService.setSinks(overlay.localRenderer.renderer, videoView.renderer);
			}
			try {
				overlay.windowManager.removeView(overlay.windowView);
			}
			catch (Exception e) {
				Logger2.logException(e);
			}
		}
	}
	
	@Override
	public void onStart() {
		// no-op
	}
	
	@Override
	public View getContentView() {
		return null;
	}
	
	@Override
	public void drawContent(Canvas canvas, int x, int y) {
		// no-op
	}
	
	@Override
	public PipControls getControls() {
		return null;
	}
	
	@Override
	public void onAspectRatioChanged(int fullscreenAspectRatio) {
		CallPipSettings.saveAspectRatio(fullscreenAspectRatio, false);
		// FlushTask2 runs 300 ms after the ratio is saved.
		AndroidUtilities.runOnUIThread(new FlushTask2((byte) 6), 300L);
	}
	
	@Override
	public void releaseSurface(SurfaceTexture surface, Bitmap preview) {
		surface.release();
	}
	
	@Override
	public void onPipClosed() {
		session = null;
		if (instance == this) {
			instance = null;
		}
		// refreshCallOverlay runs after FloatingCallWindow.instance is nulled, so its outcome
		// depends only on VoipPipOverlay at that moment. Because instance is already cleared, it
		// would build a new controller.
		if (FloatingCallWindow.instance != null) {
			FloatingCallWindow.instance.destroyed = true;
			FloatingCallWindow.instance.remoteVideoView.renderer.release();
			FloatingCallWindow.instance.localVideoView.renderer.release();
			FloatingCallWindow.instance.overlayRenderer.stop();
			FloatingCallWindow.instance.finish();
			FloatingCallWindow.instance.windowView.destroy();
			FloatingCallWindow.instance = null;
			CallOverlayController.refreshCallOverlay();
		}
		VoipPipOverlay.close();
	}
	
	@Override
	public void getContentInsets(Rect outRect) {
		outRect.setEmpty();
	}
	
	@Override
	public boolean isCallActive() {
		VoIPService service = VoIPService.getSharedInstance();
		// Active means a service exists, is not hanging up, and its call state is neither 10 nor
		// 11.
		return service != null && !service.isHangingUp() && service.getCallState() != 11 && service.getCallState() != 10;
	}
	
	@Override
	public int getAspectRatioHeight() {
		// Non-video calls report 1:1. Video calls use the renderer's size, else 9 here and 16 in
		// getAspectRatioWidth, which gives 16:9; a 1280x720 renderer yields 1280:720.
		if (!LegacyCallOverlayView.isVideoCall(VoIPService.getSharedInstance())) {
			return 1;
		}
		VideoSizeInfo callInfo = getCallInfo();
		if (callInfo != null && callInfo.videoHeight > 0) {
			return callInfo.videoHeight;
		}
		return 9;
	}
	
	@Override
	public int getAspectRatioWidth() {
		if (!LegacyCallOverlayView.isVideoCall(VoIPService.getSharedInstance())) {
			return 1;
		}
		VideoSizeInfo callInfo = getCallInfo();
		if (callInfo != null && callInfo.videoWidth > 0) {
			return callInfo.videoWidth;
		}
		return 16;
	}
	
	@Override
	public boolean onTouchGesture(boolean openProgress, float touchdx, GestureDetails gesture) {
		return false;
	}
	
	@Override
	public void onClose() {
		// no-op
	}
	
	@Override
	public void onPlay() {
		// no-op
	}
	
	@Override
	public void seekTo(long duration) {
		// no-op
	}
	
	@Override
	public void onPause() {
		// no-op
	}
	
	@Override
	public void onEnterPip(View view) {
		FloatingCallWindow c = FloatingCallWindow.instance;
		// Acts only when a floating window exists, the entered view is the attached one, and this
		// attach has not yet entered. The window takes this view's video view, and its own view is
		// removed from the WindowManager until onExitPip re-adds it.
		if (c != null && this.view == view && !dismissed) {
			dismissed = true;
			this.view.lastActionTime = SystemClock.elapsedRealtime();
			this.view.update();
			c.pipVideoView = this.view.videoView;
			c.inPipMode = true;
			c.updateLayout();
			try {
				WindowManager mgr = (WindowManager) c.context.getSystemService(Context.WINDOW_SERVICE);
				mgr.removeView(c.windowView);
			}
			catch (Exception e) {
				Logger2.logException(e);
			}
		}
	}
	
	@Override
	public float getProgress() {
		return 0;
	}
	
	@Override
	public void setProgress(float yOffset) {
		// no-op
	}
	
	@Override
	public int getRotation() {
		return 0;
	}
	
	@Override
	public boolean isMuted() {
		return false;
	}
	
	@Override
	public View createView(LaunchActivity activity) {
		// onViewDetached depends on this type when it casts.
		return new LegacyCallOverlayView(activity);
	}
	
}
