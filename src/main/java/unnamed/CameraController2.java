/*
 * Runs an Android camera2 capture pipeline for recorded video segments. For each facing it picks a
 * camera, stream size and frame rate, opens the device on a camera handler thread, feeds frames
 * through a GL processor into a video recorder, and keeps repeating requests in step with zoom,
 * torch and display rotation. startSegment, stopSegment, setTorch and setZoom set flags and post
 * work to that handler. When the device advertises a concurrent pair with matching frame rates, a
 * second standby camera keeps streaming, so switching facing swaps roles instead of reopening;
 * otherwise it closes and reopens in sequence. Each device close is tracked in closingDevices, and
 * the follow-up stored in afterCloseAction runs once the last pending close is reported.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Range;
import android.util.Size;
import android.view.Display;
import android.view.Surface;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

public final class CameraController2 {
	/**
	 * Session of the second device in dual-active mode; tryDualActiveSwap exchanges it with
	 * activeSession, and closeStandbySession clears it.
	 */
	public CameraCaptureSession standbySession;
	public long openRequestNanos;
	public CaptureRequest.Builder activeRequest;
	public int displayRotation;
	public CaptureRequest.Builder standbyRequest;
	public long segmentStartNanos;
	public VideoSegment segment;
	public long openStartNanos;
	/**
	 * Facing that openCamera selects; startSegment writes it on the caller's thread before posting
	 * work to the camera handler, so it is volatile.
	 */
	public volatile CameraFacing segmentFacing;
	public long sessionRequestNanos;
	/**
	 * Facing that switchCamera and hasFlash compare against. selectedFacing below follows the
	 * camera selection itself and can point at the opposite facing while probeDualActive is
	 * checking it.
	 */
	public CameraFacing currentFacing;
	public long switchStartNanos;
	public CameraFacing selectedFacing;
	public Priority2 selectedMode;
	public FrameRate selectedFps;
	/**
	 * AE target range placed in every request; null when no advertised range contains the target
	 * rate, and buildRequest then leaves the AE range unset.
	 */
	public Range selectedFpsRange;
	/**
	 * Regular-rate output of the selected camera, kept so fallbackTo30Fps can return to it after a
	 * 60 fps stream is rejected.
	 */
	public EventDispatcher selectedOutput;
	public long timelineOffsetUs;
	/**
	 * Normalized zoom in [0, 1], set by setZoom and reset to 0 on every switch; buildRequest maps
	 * it onto the range 1 to maxZoom.
	 */
	public volatile float zoomLevel;
	/**
	 * Upper zoom ratio for the current camera, clamped by selectCamera to the range 1 to 4.
	 */
	public float maxZoom = 1.0F;
	public boolean torchRequested;
	public boolean torchLogPending;
	public int lastResultTag;
	public int lastTorchResultTag;
	/**
	 * Incremented for each request built; torchRequestTag records the tag of the request built
	 * while a torch log is pending.
	 */
	public int requestTag;
	public int torchRequestTag;
	public volatile boolean active;
	/**
	 * switchPending blocks new switches until the current one finishes; switchInProgress is
	 * cleared when a dual-active swap completes.
	 */
	public boolean switchPending;
	public boolean switchInProgress;
	public volatile boolean switchFrameArrived;
	public volatile boolean stopRequested;
	public volatile boolean segmentRunning;
	public boolean frontCapabilitiesLogged;
	public boolean backCapabilitiesLogged;
	/**
	 * Allows one 30 fps fallback per camera selection; selectCamera, applySnapshot and
	 * startSegment reset it.
	 */
	public boolean fallback30Attempted;
	/**
	 * fps60Probed makes the both-facings 60 fps check run only once; fps60Unsupported then forces
	 * 30 fps in selectFps, and fallbackTo30Fps also sets it.
	 */
	public boolean fps60Probed;
	public boolean fps60Unsupported;
	/**
	 * When above zero, setupPipeline passes this to the encoder instead of the selected camera
	 * rate.
	 */
	public byte recordingFpsOverride;
	/**
	 * Cached selection per facing, so later selections skip the camera scan. fallbackTo30Fps
	 * clears both because the stream configuration changes.
	 */
	public CameraSnapshot frontSnapshot;
	public CameraSnapshot backSnapshot;
	/**
	 * dualActiveSupported means the pair was advertised with matching rates; dualActiveDisabled is
	 * sticky and stops any further probing; dualActive is the mode in use. The two ready flags
	 * must both be set before a role swap. swapInput flips on each swap to track which GL input is
	 * primary.
	 */
	public boolean dualActiveSupported;
	public boolean dualActiveDisabled;
	public boolean dualActive;
	public boolean dualSessionsReady;
	public boolean dualRequestsReady;
	public boolean swapInput;
	public HandlerThread cameraThread;
	public Handler cameraHandler;
	public String cameraId;
	public CameraCharacteristics characteristics;
	/**
	 * Camera stream size and the crop passed to the GL processor; volatile because they are
	 * written during selection and read when the pipeline is built.
	 */
	public volatile Size recordingSize;
	public volatile int cropValue;
	/**
	 * previewSurface wraps the view's texture; recordingSurface and standbySurface are the GL
	 * processor's primary and secondary inputs, exchanged on a dual-active swap.
	 */
	public Surface previewSurface;
	public Surface recordingSurface;
	public Surface standbySurface;
	public GlProcessor glProcessor;
	public VideoRecorder videoRecorder;
	public VideoRecorder pendingReopen;
	public CameraDevice activeDevice;
	public CameraCaptureSession activeSession;
	public CameraDevice standbyDevice;
	public CameraSnapshot standbySnapshot;
	/**
	 * Facing of a switch waiting for the standby session to become ready; retryPendingSwitch
	 * consumes it.
	 */
	public CameraFacing pendingSwitchFacing;
	public volatile boolean released;
	/**
	 * Non-null while an open is in flight. openCamera and openStandbyCamera return early while it
	 * is set, so a device is never opened twice.
	 */
	public DeviceStateCallback activeOpenCallback;
	public DeviceStateCallback standbyOpenCallback;
	public int dualFailureCount;
	public HandlerThread backgroundThread;
	public long warmOpenNanos;
	public long closeStartNanos;

	/**
	 * Per-segment frame timing totals, cleared by resetSegmentStats when a segment starts.
	 */
	public long segmentFrameCount;
	public long segmentFirstFrameNanos;
	public long segmentLastFrameNanos;
	public long segmentIntervalCount;
	public long segmentIntervalSumNanos;
	public long segmentIntervalMaxNanos;
	public double segmentIntervalSqSum;
	public long segmentLateFrames;
	public long segmentDroppedFrames;
	public long segmentTimestampCount;
	public long segmentTimestampSumNanos;
	public long segmentTimestampMaxNanos;
	public long segmentLastTimestampNanos;
	public long segmentStallCount;
	public long segmentStallSumNanos;

	/**
	 * Per-camera frame timing totals, cleared whenever the selected camera changes or the roles
	 * swap.
	 */
	public long cameraFrameCount;
	public long cameraFirstFrameNanos;
	public long cameraLastFrameNanos;
	public long cameraIntervalCount;
	public long cameraIntervalSumNanos;
	public long cameraIntervalMaxNanos;
	public double cameraIntervalSqSum;
	public long cameraLateFrames;
	public long cameraDroppedFrames;
	public long cameraTimestampCount;
	public long cameraTimestampSumNanos;
	public long cameraTimestampMaxNanos;
	public long cameraLastTimestampNanos;
	public long cameraStallCount;

	/**
	 * Reused for every crop-region request so each build does not allocate a new Rect.
	 */
	public final Rect cropRect = new Rect();
	/**
	 * onDeviceClosed removes a device from both lists; closingDevices holds the closes still
	 * waiting for their callback.
	 */
	public final ArrayList<CameraDevice> ownedDevices = new ArrayList<>();
	public final ArrayList<CameraDevice> closingDevices = new ArrayList<>();
	// 1 = none, 2 = reopen, 3 = retry session, 4 = continue switch, 5 = apply request
	public int afterCloseAction = 1;
	/**
	 * Listeners and callbacks are created once and reused; the byte argument tells apart instances
	 * of the same class.
	 */
	public final LayoutChangeListener layoutListener = new LayoutChangeListener(this, (byte) 5);
	public final ControllerTask reopenTask = new ControllerTask(this, (byte) 7);
	public final ControllerTask zoomTask = new ControllerTask(this, (byte) 8);
	public final PreviewTextureListener textureListener = new PreviewTextureListener(this, (byte) 2);
	public final CameraStateCallback activeStateCallback = new CameraStateCallback(this, (byte) 0);
	public final CameraStateCallback standbyStateCallback = new CameraStateCallback(this, (byte) 1);
	public final CaptureSessionCallback standbySessionCallback = new CaptureSessionCallback(this, (byte) 0);
	public final CaptureSessionCallback activeSessionCallback = new CaptureSessionCallback(this, (byte) 1);
	public final RepeatingCaptureCallback captureCallback = new RepeatingCaptureCallback(this);
	public final Context appContext;
	public final CameraManager cameraManager;
	public final CameraTextureView previewView;
	public final QualityProfile profile;
	public final short maxDimension;
	public final int segmentFps;
	public final Priority2 qualityLevel;
	public final FrameRate fpsModeRequested;
	public final boolean dualActiveEnabled;
	public final CameraLogger logger;
	public final ActionAdapter host;

	public CameraController2(
			Context context,
			CameraTextureView previewView,
			QualityProfile profile,
			int segmentFps,
			Priority2 qualityLevel,
			FrameRate fpsModeRequested,
			boolean dualActiveEnabled,
			CameraLogger logger,
			ActionAdapter host
	) {
		// Keeps the application context, so the controller does not hold on to the caller's
		// context.
		this.appContext = context.getApplicationContext();
		this.cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
		this.previewView = previewView;
		this.profile = profile;
		// Side length of the square output; setupPipeline passes it to both the recorder and the
		// GL processor.
		this.maxDimension = profile.size;
		this.segmentFps = segmentFps;
		this.qualityLevel = qualityLevel;
		this.fpsModeRequested = fpsModeRequested;
		this.dualActiveEnabled = dualActiveEnabled;
		this.logger = logger;
		this.host = host;
		// Registered here and removed again in release.
		previewView.addOnLayoutChangeListener(layoutListener);
	}

	/**
	 * Picks an AE range containing targetFps. An exact range ends at the target, starts no lower
	 * than the floor, and has the lowest start among such ranges; otherwise it falls back to the
	 * containing range with the highest start, then the lowest end. Example with [15,30], [30,30],
	 * [24,60], [60,60]: target 30 gives exact [15,30], and target 60 gives exact [60,60]. Null
	 * input, or no containing range, returns null.
	 */
	public static Range selectFpsRange(Range[] ranges, int targetFps) {
		Range exactRange = null;
		if (ranges == null) return null;

		// Above 30 fps the range floor must be at least half the target, so for 60 the floor is 30
		// and [24,60] does not count as exact.
		int minimumFixedFps = targetFps > 30 ?
				targetFps / 2 :
				1;
		Range fallbackRange = null;
		for (Range range : ranges) {
			if (!range.contains(Integer.valueOf(targetFps))) continue;

			if ((Integer) range.getUpper() == targetFps &&
					(Integer) range.getLower() >= minimumFixedFps &&
					(
							exactRange == null ||
									(Integer) range.getLower() < (Integer) exactRange.getLower()
					)) exactRange = range;
			// Keeps the candidate with the highest start, breaking ties with the lowest end, so
			// the fallback holds its rate as steady as the device allows.
			if (
					fallbackRange == null ||
							(Integer) range.getLower() > (Integer) fallbackRange.getLower() ||
							(
									range.getLower().equals(fallbackRange.getLower()) &&
											(Integer) range.getUpper() < (Integer) fallbackRange.getUpper()
							)
			) fallbackRange = range;
		}

		return exactRange != null ? exactRange : fallbackRange;
	}

	/**
	 * True only when the sensor reports REALTIME timestamps; null characteristics or a missing key
	 * give false. The GL processor receives this flag.
	 */
	public static boolean isRealtimeTimestamp(CameraCharacteristics cameraCharacteristics) {
		if (cameraCharacteristics == null) return false;
		Integer source = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE);
		return source != null && source == CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE_REALTIME;
	}

	/**
	 * Long side over short side of the active array, so a 4000x3000 sensor gives 1.333; a missing
	 * or empty array falls back to 4:3.
	 */
	public static float sensorAspect(CameraCharacteristics cameraCharacteristics) {
		Rect activeArray = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
		if (activeArray != null && activeArray.width() > 0 && activeArray.height() > 0) {
			return (float) Math.max(activeArray.width(), activeArray.height()) /
					Math.min(activeArray.width(), activeArray.height());
		}
		return 1.3333334F;
	}

	/**
	 * Population standard deviation from E[x²] minus the squared mean, clamped at zero against
	 * rounding, then converted from ns to ms. Intervals of 30 and 36 ms give a mean of 33 ms, a
	 * variance of 9e12 ns² and a result of 3 ms.
	 */
	public static float stdDevMillis(double sumSquares, long sum, long count) {
		if (count == 0L) return 0.0F;
		double samples = count;
		double mean = sum / samples;
		return (float) (Math.sqrt(Math.max(0.0, sumSquares / samples - mean * mean)) / 1E06);
	}

	/**
	 * Multiplies as long, so large sizes cannot overflow int.
	 */
	public static long area(Size size) {
		return (long) size.getWidth() * size.getHeight();
	}

	/**
	 * Mean in ms from ns totals; for example 100,000,000 ns over 3 frames gives 33.3 ms. A count
	 * of zero returns 0.
	 */
	public static float meanMillis(long sum, long count) {
		if (count == 0L) return 0.0F;
		return (float) sum / count / 1E06F;
	}

	/**
	 * Codes 1 to 5 follow the order of the ERROR_ constants in CameraDevice.StateCallback.
	 */
	public static String describeCameraError(int error) {
		switch (error) {
			case 1:
				return "CAMERA_IN_USE";
			case 2:
				return "MAX_CAMERAS_IN_USE";
			case 3:
				return "CAMERA_DISABLED";
			case 4:
				return "CAMERA_DEVICE";
			case 5:
				return "CAMERA_SERVICE";
			default:
				return "UNKNOWN";
		}
	}

	/**
	 * Chooses the recording size and crop through a chain of fallbacks: the mode's target height,
	 * then 480 for a P360 medium request, then the profile height in LOW mode. Last comes any size
	 * within 1920x1088, preferring the smallest whose short side reaches the profile size, else
	 * the one with the largest short side. Results from the final stage are labelled LOW.
	 */
	public static EventDispatcher chooseOutput(
			Size[] sizes,
			float sensorAspect,
			QualityProfile profile,
			Priority2 mode
	) {
		// Target short side: LOW uses the profile size. Otherwise P480 uses 960 for HIGH and 720
		// for the rest, and other profiles use 720 for HIGH and 540 for the rest.
		Priority2 lowMode = Priority2.LOW;
		short targetHeight;
		if (mode == lowMode) {
			targetHeight = profile.size;
		} else {
			targetHeight = 720;
			if (profile == QualityProfile.P480) {
				if (mode == Priority2.HIGH) targetHeight = 960;
			} else if (mode != Priority2.HIGH) {
				targetHeight = 540;
			}
		}
		EventDispatcher output = findOutput(sizes, sensorAspect, targetHeight, mode);
		if (output != null) return output;

		if (profile == QualityProfile.P360 && mode == Priority2.MEDIUM) {
			EventDispatcher mediumOutput = findOutput(sizes, sensorAspect, 480, Priority2.MEDIUM);
			if (mediumOutput != null) return mediumOutput;
		}
		if (mode != lowMode) {
			EventDispatcher lowOutput = findOutput(sizes, sensorAspect, profile.size, lowMode);
			if (lowOutput != null) return lowOutput;
		}

		// Last resort: any output within the 1920x1088 bandwidth cap
		short minShortSide = profile.size;
		// Of the sizes within the cap whose short side reaches the profile size, the smallest area
		// wins.
		Size best = null;
		for (Size size : sizes) {
			if (Math.min(size.getWidth(), size.getHeight()) <= 1088 &&
					Math.max(size.getWidth(), size.getHeight()) <= 1920 &&
					Math.min(size.getWidth(), size.getHeight()) >= minShortSide &&
					(best == null || area(size) < area(best))) {
				best = size;
			}
		}
		if (best == null) {
			// No size reaches the profile size, so it takes the largest short side still within
			// the cap, breaking ties by smaller area.
			for (Size size : sizes) {
				if (Math.min(size.getWidth(), size.getHeight()) <= 1088 &&
						Math.max(size.getWidth(), size.getHeight()) <= 1920 &&
						(
								best == null ||
										Math.min(size.getWidth(), size.getHeight()) > Math.min(best.getWidth(), best.getHeight()) ||
										Math.min(size.getWidth(), size.getHeight()) == Math.min(best.getWidth(), best.getHeight()) &&
												area(size) < area(best)
						)) {
					best = size;
				}
			}
			if (best == null) {
				Checks.fail("Camera has no output at or below the bandwidth cap");
				return null;
			}
		}
		// Crop is the short side capped at 1088, so 1280x720 gives 720.
		int crop = Math.min(Math.min(best.getWidth(), best.getHeight()), 1088);
		return new EventDispatcher(best, lowMode, crop, (byte) 16);
	}

	/**
	 * Accepts sizes whose short side lies between targetHeight and the bound from Scaling.scale,
	 * and whose long side is at most twice targetHeight with a ceiling of 1920. The score rewards
	 * an aspect close to the sensor and a short side close to the target. With target 720 on a 4:3
	 * sensor, 960x720 scores 1.0 and 1280x720 scores 0.75. Equal scores prefer the smaller area,
	 * and the crop is always targetHeight.
	 */
	public static EventDispatcher findOutput(
			Size[] sizes,
			float sensorAspect,
			int targetHeight,
			Priority2 mode
	) {
		EventDispatcher best = null;
		float bestScore = 0.0F;
		for (Size size : sizes) {
			int maxShortSide = Scaling.scale(targetHeight, 15, 100, targetHeight);
			int maxLongSide = Math.min(1920, targetHeight << 1);
			int shortSide = Math.min(size.getWidth(), size.getHeight());
			int longSide = Math.max(size.getWidth(), size.getHeight());
			if (shortSide >= targetHeight && shortSide <= maxShortSide && longSide <= maxLongSide) {
				float score = Math.min(
						1.0F,
						sensorAspect / ((float) Math.max(size.getWidth(), size.getHeight()) /
								Math.min(size.getWidth(), size.getHeight()))
				) * targetHeight / Math.min(size.getWidth(), size.getHeight());
				if (best == null || score > bestScore || score == bestScore && area(size) < area((Size) best.size)) {
					best = new EventDispatcher(size, mode, targetHeight, (byte) 16);
					bestScore = score;
				}
			}
		}
		return best;
	}

	/**
	 * A null array counts as no supported modes.
	 */
	public static boolean containsMode(int[] modes, int mode) {
		if (modes != null) {
			for (int candidate : modes) {
				if (candidate == mode) return true;
			}
		}
		return false;
	}

	/**
	 * A start of zero means the timing was never started and gives -1.
	 */
	public static long elapsedMs(long startNanos) {
		if (startNanos == 0L) return -1L;
		return (SystemClock.elapsedRealtimeNanos() - startNanos) / 1000000L;
	}

	/**
	 * Failure of the active device closes its session, forgets the device, closes it with no
	 * follow-up and reports the camera as lost. Failure of the standby device in dual mode turns
	 * dual-active off for good. The follow-up then depends on state: retry the session if the
	 * active device is open without one and no switch is waiting, continue a waiting switch, or do
	 * nothing.
	 */
	public final void onDeviceFailed(
			CameraDevice device,
			String detail,
			IllegalStateException error
	) {
		if (device == activeDevice) {
			closeSession();
			activeDevice = null;
			closeDevice(device, 1);
			onCameraLost(error == null ?
					new IllegalStateException("Active camera ".concat(detail)) : error);
			return;
		}

		if (device == standbyDevice) standbyDevice = null;
		if (!dualActive) {
			closeDevice(device, 1);
			return;
		}

		logger.info("camera dual-active fallback: reason=standby device " + detail +
				(error == null ? "" : ", error=" + error));
		dualActive = false;
		dualActiveSupported = false;
		dualActiveDisabled = true;
		standbySnapshot = null;
		closeStandbySession();

		boolean retrySession = active && activeDevice != null &&
				activeSession == null && !switchPending;
		boolean continueAfterClose = switchPending && pendingSwitchFacing != null;
		int closeAction = retrySession ? 3 : continueAfterClose ? 4 : 1;
		closeDevice(device, closeAction);
	}

	/**
	 * From API 30, true when any advertised concurrent set holds both ids; earlier versions always
	 * return false.
	 */
	public final boolean hasConcurrentPair(
			String firstCameraId,
			String secondCameraId
	) throws CameraAccessException {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return false;
		for (Set<String> cameraIds : cameraManager.getConcurrentCameraIds()) {
			if (
					cameraIds.contains(firstCameraId) &&
							cameraIds.contains(secondCameraId)
			) return true;
		}
		return false;
	}

	/**
	 * Only the back camera reports a flash; the front camera returns false even when its
	 * characteristics list one.
	 */
	public final boolean hasFlash() {
		if (currentFacing == CameraFacing.BACK) {
			CameraCharacteristics itemCharacteristics = characteristics;
			if (itemCharacteristics != null &&
					Boolean.TRUE.equals(itemCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Removes the device from the tracking lists and clears whichever role slot held it. The
	 * stored follow-up runs only after every pending close has been reported, and only while the
	 * segment is active and not stopping. For example, REOPEN clears switchPending and opens the
	 * camera for segmentFacing.
	 */
	public final void onDeviceClosed(CameraDevice device) {
		ownedDevices.remove(device);
		closingDevices.remove(device);
		if (device == activeDevice) activeDevice = null;
		if (device == standbyDevice) standbyDevice = null;

		int pendingAction = afterCloseAction;
		logger.info("camera device closed: id=" + device.getId()
				+ ", owned=" + ownedDevices.size()
				+ ", closing=" + closingDevices.size()
				+ ", afterClose=" + (pendingAction != 1 ?
						pendingAction != 2 ?
								pendingAction != 3 ?
										pendingAction != 4 ?
												pendingAction != 5 ? "null" : "APPLY_REQUEST"
												: "CONTINUE_SWITCH"
										: "RETRY_SESSION"
								: "REOPEN"
						: "NONE")
				+ ", closeElapsedMs=" + elapsedMs(closeStartNanos));
		// Other devices are still closing; the follow-up waits for the last callback so it runs
		// only once.
		if (!closingDevices.isEmpty()) return;

		int closeAction = afterCloseAction;
		// Reset before acting, so a follow-up that closes devices again can store a new action.
		afterCloseAction = 1;
		if (!active || stopRequested || closeAction == 1) return;

		switch (closeAction) {
			case 2 -> {
				switchPending = false;
				openCamera();
			}
			case 3 -> {
				if (activeDevice != null && activeSession == null) {
					logger.info("retrying capture session after standby camera closed");
					createSession();
				}
			}
			case 4 -> {
				logger.info("continuing pending switch after DUAL_ACTIVE fallback");
				fallbackSequentialSwitch();
			}
			case 5 -> reapplyRepeatingRequest();
			default -> {
			}
		}
	}

	/**
	 * Opens the camera for segmentFacing on the camera thread. Both the camera and audio
	 * permissions are required, and a missing one is reported instead of opening. The order of
	 * steps: select the camera, probe dual-active once, size the preview texture, build or update
	 * the GL and recorder pipeline, request the standby device, then open the active device. Any
	 * exception ends in reportError.
	 */
	public final void openCamera() {
		if (!active || activeOpenCallback != null) return;
		if (activeDevice != null) return;

		if (Permissions.check(appContext, "android.permission.CAMERA") != 0) {
			reportError(new SecurityException("Camera permission is not granted"));
			return;
		}
		if (Permissions.check(appContext, "android.permission.RECORD_AUDIO") != 0) {
			reportError(new SecurityException("Audio recording permission is not granted"));
			return;
		}

		try {
			openRequestNanos = SystemClock.elapsedRealtimeNanos();
			selectCamera(segmentFacing);
			long selectionElapsedMs = elapsedMs(openRequestNanos);

			// Probing happens only when no recorder exists yet, so a reopen during a segment keeps
			// the existing dual-active decision.
			if (activeDevice == null && videoRecorder == null) {
				probeDualActive();
			}

			SurfaceTexture previewTexture = previewView.getSurfaceTexture();
			// Without a surface texture nothing is opened; openCamera returns quietly.
			if (previewTexture == null) return;

			View view = previewView;
			// Square buffer of the view's short side, capped at 720 and at least 1: a 1080x1920
			// view gives 720, and 300x500 gives 300.
			int defaultBufferSize = Math.max(1, Math.min(720, Math.min(
					view.getWidth(),
					view.getHeight()
			)));
			previewTexture.setDefaultBufferSize(defaultBufferSize, defaultBufferSize);
			if (previewSurface == null) previewSurface = new Surface(previewTexture);

			if (videoRecorder == null) {
				setupPipelineWithFallback();
			} else {
				GlProcessor processor = glProcessor;
				if (processor != null) {
					processor.updateInput(
							recordingSize,
							cropValue,
							isRealtimeTimestamp(characteristics)
					);
					Surface secondarySurface = null;
					// Outside dual mode, an input left swapped by an earlier role switch is set
					// back to the primary input.
					if (!dualActive && swapInput) {
						swapInput = false;
						GlProcessor swappedProcessor = glProcessor;
						Handler glHandler = swappedProcessor.handler;
						if (swappedProcessor.started && glHandler != null) {
							glHandler.post(new HandlerTask(swappedProcessor, false, null, (byte) 18));
						}
					}
					GlProcessor currentProcessor = glProcessor;
					Surface inputSurface = currentProcessor.inputSurface;
					if (inputSurface == null) {
						throw new IllegalStateException("GL processor is not started");
					}
					recordingSurface = inputSurface;
					// Dual mode needs the processor's second input; without it the open fails and
					// reportError handles it.
					if (dualActive && (!currentProcessor.dualInput ||
							(secondarySurface = currentProcessor.secondaryInputSurface) == null)) {
						throw new IllegalStateException("Secondary GL camera surface is unavailable");
					}
					standbySurface = secondarySurface;
				}
			}

			// The standby open is requested before the active one.
			openStandbyCamera();
			openStartNanos = SystemClock.elapsedRealtimeNanos();
			logger.info("camera open requested: id=" + cameraId +
					", recording=" + recordingSize +
					", crop=" + cropValue +
					", selectionElapsedMs=" + selectionElapsedMs +
					", dualActive=" + dualActive);
			openDevice(cameraId, false);
		} catch (Exception error) {
			reportError(error);
		}
	}

	/**
	 * Stores the new callback in the active or standby slot before calling openCamera, so the
	 * guards see an open in flight. If the call throws synchronously, the callback is invalidated,
	 * the slot is cleared only if it still holds this callback, and the error is rethrown.
	 */
	public final void openDevice(
			String openCameraId,
			boolean warm
	) throws CameraAccessException {
		DeviceStateCallback openCallback = new DeviceStateCallback(
				this,
				warm ? standbyStateCallback : activeStateCallback,
				warm
		);
		if (warm) standbyOpenCallback = openCallback;
		else activeOpenCallback = openCallback;
		try {
			cameraManager.openCamera(
					openCameraId,
					openCallback,
					cameraHandler
			);
		} catch (CameraAccessException | RuntimeException error) {
			openCallback.invalidate();
			if (warm) {
				if (standbyOpenCallback == openCallback) standbyOpenCallback = null;
			} else if (activeOpenCallback == openCallback) {
				activeOpenCallback = null;
			}
			throw error;
		}
	}

	/**
	 * Opens the opposite facing as standby, using the snapshot cached by probeDualActive. It does
	 * nothing unless dual mode is on and no standby device is open or opening. A failed request
	 * disables dual-active with no follow-up.
	 */
	public final void openStandbyCamera() {
		if (!dualActive || dualActiveDisabled || standbyOpenCallback != null || standbyDevice != null) return;
		CameraFacing standbyFacing = selectedFacing == CameraFacing.FRONT ?
				CameraFacing.BACK : CameraFacing.FRONT;
		CameraSnapshot snapshot = standbyFacing == CameraFacing.FRONT ?
				frontSnapshot : backSnapshot;
		if (snapshot == null) return;

		try {
			String standbyCameraId = snapshot.cameraId;
			standbySnapshot = snapshot;
			warmOpenNanos = SystemClock.elapsedRealtimeNanos();
			logger.info("warm camera open requested: id=" + standbyCameraId
					+ ", facing=" + snapshot.facing);
			openDevice(standbyCameraId, true);
		} catch (Exception error) {
			disableDualActive("standby open request failed", error, 1);
		}
	}

	/**
	 * Decides dual-active once, unless it was already disabled or confirmed. Below API 30 it is
	 * disabled at once. Otherwise it selects the opposite facing, which also caches that facing's
	 * snapshot, and requires an advertised concurrent pair with the same frame rate. Any failure
	 * disables dual-active for good. The finally block restores the original selection, so the
	 * controller ends on the requested camera.
	 */
	public final void probeDualActive() {
		if (dualActiveDisabled) return;
		if (dualActiveSupported) {
			dualActive = true;
			return;
		}

		int apiLevel = Build.VERSION.SDK_INT;
		CameraLogger itemLogger = logger;
		if (apiLevel < Build.VERSION_CODES.R) {
			dualActiveDisabled = true;
			itemLogger.info("camera dual-active capability: supported=false, reason=API<30");
			return;
		}

		CameraSnapshot selectedSnapshot = snapshotState();
		FrameRate activeFps = selectedSnapshot.fps;
		String activeCameraId = selectedSnapshot.cameraId;
		CameraFacing opposingFacing = selectedSnapshot.facing == CameraFacing.FRONT ?
				CameraFacing.BACK : CameraFacing.FRONT;
		try {
			selectCamera(opposingFacing);
			CameraSnapshot opposingSnapshot = snapshotState();
			FrameRate standbyFps = opposingSnapshot.fps;
			String standbyCameraId = opposingSnapshot.cameraId;
			if ((dualActiveSupported = hasConcurrentPair(activeCameraId, standbyCameraId)) && activeFps != standbyFps) {
				dualActiveSupported = false;
				itemLogger.info("camera dual-active capability rejected: incompatible frame rate"
						+ ", first=" + selectedSnapshot.recordingSize + "/" + selectedSnapshot.crop
						+ ", second=" + opposingSnapshot.recordingSize + "/" + opposingSnapshot.crop
						+ ", firstFps=" + activeFps.fps
						+ ", secondFps=" + standbyFps.fps);
			}
			if (!dualActiveSupported) dualActiveDisabled = true;
			dualActive = dualActiveSupported;
			itemLogger.info("camera dual-active capability: supported=" + dualActiveSupported
					+ ", pair=" + activeCameraId + "+" + standbyCameraId
					+ (dualActiveSupported ? "" : ", reason=pair not advertised"));
		} catch (Exception error) {
			dualActiveDisabled = true;
			itemLogger.info("camera dual-active capability unavailable: " + error);
		} finally {
			applySnapshot(selectedSnapshot);
		}
	}

	/**
	 * Marks the controller released so later startSegment calls are ignored. It detaches both view
	 * listeners, clears the handler fields, and posts a task that holds the old thread to that
	 * thread's own handler.
	 */
	public final void release() {
		released = true;
		active = false;
		previewView.setSurfaceTextureListener(null);
		previewView.removeOnLayoutChangeListener(layoutListener);

		Handler handler = cameraHandler;
		HandlerThread thread = cameraThread;
		cameraHandler = null;
		cameraThread = null;
		if (handler != null && thread != null) {
			handler.post(new GlTask(this, thread, (byte) 28));
		}
	}

	/**
	 * While recording, loss is sent to the host as a recorder error (code 1) instead of the
	 * generic camera error (code 0).
	 */
	public final void onCameraLost(IllegalStateException error) {
		VideoRecorder itemVideoRecorder = videoRecorder;
		if (itemVideoRecorder != null) {
			boolean recording;
			synchronized (itemVideoRecorder) {
				recording = itemVideoRecorder.recording;
			}
			if (recording) {
				logger.error("camera lost while recording", error);
				ActionAdapter itemHost = host;
				((RecordingController) itemHost.target).mainHandler.post(
						new RecorderErrorTask(itemHost, error, (byte) 1)
				);
				return;
			}
		}
		reportError(error);
	}

	/**
	 * Logs the error and posts it to the host's main handler, so callers on the camera thread
	 * never call the host directly.
	 */
	public final void reportError(Exception error) {
		logger.error("camera error", error);
		ActionAdapter itemHost = host;
		((RecordingController) itemHost.target).mainHandler.post(new RecorderErrorTask(
				itemHost,
				error,
				(byte) 0
		));
	}

	public final void resetCameraStats() {
		cameraFrameCount = 0L;
		cameraFirstFrameNanos = 0L;
		cameraLastFrameNanos = 0L;
		cameraIntervalCount = 0L;
		cameraIntervalSumNanos = 0L;
		cameraIntervalMaxNanos = 0L;
		cameraIntervalSqSum = 0.0;
		cameraLateFrames = 0L;
		cameraDroppedFrames = 0L;
		cameraTimestampCount = 0L;
		cameraTimestampSumNanos = 0L;
		cameraTimestampMaxNanos = 0L;
		cameraLastTimestampNanos = 0L;
		cameraStallCount = 0L;
	}

	public final void resetSegmentStats() {
		segmentFrameCount = 0L;
		segmentFirstFrameNanos = 0L;
		segmentLastFrameNanos = 0L;
		segmentIntervalCount = 0L;
		segmentIntervalSumNanos = 0L;
		segmentIntervalMaxNanos = 0L;
		segmentIntervalSqSum = 0.0;
		segmentLateFrames = 0L;
		segmentDroppedFrames = 0L;
		segmentTimestampCount = 0L;
		segmentTimestampSumNanos = 0L;
		segmentTimestampMaxNanos = 0L;
		segmentLastTimestampNanos = 0L;
		segmentStallCount = 0L;
		segmentStallSumNanos = 0L;
	}

	/**
	 * Returns the frame rate, AE range and output for one camera. A request other than 30 fps that
	 * is not ruled out keeps only sizes fast enough for it and chooses an output among them; if
	 * that works, FPS_60 is returned with the requested range. No matching range, or a
	 * RuntimeException from chooseOutput, falls back to 30 fps with the regular output. A 30 fps
	 * request, or a session already marked unsupported, goes straight to 30.
	 */
	public final FpsSelection selectFps(
			String candidateId,
			CameraCharacteristics candidateCharacteristics,
			StreamConfigurationMap map,
			Size[] sizes,
			EventDispatcher regularOutput
	) {
		Range[] outputRanges =
				candidateCharacteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
		CameraLogger itemLogger = logger;
		FrameRate requested = fpsModeRequested;
		FrameRate fps30 = FrameRate.FPS_30;

		if (requested != fps30 && !fps60Unsupported) {
			byte requestedFps = requested.fps;
			Range requestedRange = selectFpsRange(outputRanges, requestedFps);
			if (requestedRange != null) {
				ArrayList<Size> regularOutputs = new ArrayList<>(sizes.length);
				for (Size size : sizes) {
					long minFrameDuration = map.getOutputMinFrameDuration(
							SurfaceTexture.class,
							size
					);
					// Keeps a size when its minimum frame duration is unknown (zero or less) or
					// fits the rate: at 60 fps the limit is 16,666,666 ns, so a size needing
					// 33,333,333 ns is dropped.
					if (minFrameDuration <= 0L ||
							minFrameDuration <= 1000000000L / requestedFps) {
						regularOutputs.add(size);
					}
				}
				Size[] compatibleOutputs = regularOutputs.toArray(new Size[0]);
				try {
					EventDispatcher itemOutput = chooseOutput(
							compatibleOutputs,
							sensorAspect(candidateCharacteristics),
							profile,
							qualityLevel
					);
					itemLogger.info("fps selection: id=" + candidateId +
							", requested=" + requestedFps +
							", mode=REGULAR" +
							", range=" + requestedRange +
							", compatibleSizes=" + Arrays.toString(compatibleOutputs));
					return new FpsSelection(
							FrameRate.FPS_60,
							requestedRange,
							itemOutput,
							(byte) 23
					);
				} catch (RuntimeException error) {
					itemLogger.info("fps selection: id=" + candidateId +
							", regular " + requestedFps + " fps rejected: no compatible output pair" +
							", compatibleSizes=" + Arrays.toString(compatibleOutputs));
				}
			} else {
				itemLogger.info("fps selection: id=" + candidateId +
						", regular " + requestedFps + " fps rejected" +
						": advertisedRanges=" + Arrays.toString(outputRanges));
			}

			Range fallbackRange = selectFpsRange(outputRanges, 30);
			itemLogger.info("fps selection: id=" + candidateId +
					", requested=" + requestedFps + ", fallback=30" +
					", range=" + fallbackRange);
			return new FpsSelection(fps30, fallbackRange, regularOutput, (byte) 23);
		}

		Range regularRange = selectFpsRange(outputRanges, 30);
		itemLogger.info("fps selection: id=" + candidateId +
				", requested=" + requested.fps +
				", mode=REGULAR" +
				", range=" + regularRange +
				(fps60Unsupported ? ", reason=session-wide fallback" : ""));
		return new FpsSelection(fps30, regularRange, regularOutput, (byte) 23);
	}

	/**
	 * Fills every selection field for a facing, from the cache when possible. Otherwise it scans
	 * every camera id with that lens facing that has a stream map and SurfaceTexture outputs, then
	 * commits the chosen candidate, clamps zoom, logs capabilities once per facing and caches the
	 * snapshot. With no usable candidate it calls Checks.fail.
	 */
	public final void selectCamera(CameraFacing facing) throws CameraAccessException {
		CameraFacing back = CameraFacing.BACK;
		CameraFacing front = CameraFacing.FRONT;
		CameraSnapshot cachedSnapshot = facing == front ? frontSnapshot : backSnapshot;
		if (cachedSnapshot != null) {
			applySnapshot(cachedSnapshot);
			logger.info("camera outputs restored from cache: id=" + cachedSnapshot.cameraId
					+ ", facing=" + facing
					+ ", recording=" + cachedSnapshot.recordingSize
					+ ", fps=" + cachedSnapshot.fps.fps);
			return;
		}

		// 60 fps is used only when both facings support it
		if (!fps60Probed) {
			fps60Probed = true;
			if (fpsModeRequested == FrameRate.FPS_60) {
				boolean frontSupports = hasFps60Output(front);
				boolean backSupports = hasFps60Output(back);
				fps60Unsupported = !frontSupports || !backSupports;
				logger.info("60 fps session capability: front=" + frontSupports
						+ ", back=" + backSupports
						+ ", selected=" + (fps60Unsupported ? 30 : 60));
			}
		}

		int lensFacing = facing == front ?
				CameraCharacteristics.LENS_FACING_FRONT :
				CameraCharacteristics.LENS_FACING_BACK;
		String[] cameraIds = cameraManager.getCameraIdList();
		CameraSelection preferredSelection = null;
		CameraSelection anySelection = null;
		CameraCharacteristics.Key<Boolean> flashKey = CameraCharacteristics.FLASH_INFO_AVAILABLE;
		for (String candidateId : cameraIds) {
			CameraCharacteristics candidateCharacteristics = cameraManager.getCameraCharacteristics(candidateId);
			Integer candidateFacing = candidateCharacteristics.get(CameraCharacteristics.LENS_FACING);
			if (candidateFacing == null || candidateFacing != lensFacing) continue;

			StreamConfigurationMap map = candidateCharacteristics.get(
					CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP
			);
			if (map == null) {
				logger.info("camera candidate rejected: id=" + candidateId + ", reason=no stream map");
				continue;
			}

			Size[] outputSizes = map.getOutputSizes(SurfaceTexture.class);
			if (outputSizes == null || outputSizes.length == 0) {
				logger.info("camera candidate rejected: id=" + candidateId + ", reason=no SurfaceTexture outputs");
				continue;
			}

			try {
				EventDispatcher regularOutput = chooseOutput(
						outputSizes,
						sensorAspect(candidateCharacteristics),
						profile,
						qualityLevel
				);
				FpsSelection candidateTopSelection = selectFps(
						candidateId,
						candidateCharacteristics,
						map,
						outputSizes,
						regularOutput
				);
				CameraSelection candidateSelection = new CameraSelection(
						candidateId,
						candidateCharacteristics,
						outputSizes,
						regularOutput,
						candidateTopSelection,
						(byte) 20
				);
				logger.info("camera candidate accepted: id=" + candidateId
						+ ", facing=" + facing
						+ ", flashAvailable=" + Boolean.TRUE.equals(candidateCharacteristics.get(flashKey))
						+ ", fps=" + ((FrameRate) candidateTopSelection.primary).fps
						+ ", recording=" + (Size) ((EventDispatcher) candidateTopSelection.tertiary).size
						+ ", crop=" + ((EventDispatcher) candidateTopSelection.tertiary).crop);

				// A back camera with a flash wins over one without
				if (anySelection == null ||
						facing == back &&
								Boolean.TRUE.equals(candidateCharacteristics.get(flashKey)) &&
								!Boolean.TRUE.equals(((CameraCharacteristics) anySelection.characteristics).get(flashKey))) {
					anySelection = candidateSelection;
				}

				FrameRate requested = fpsModeRequested;
				// When a higher rate was requested, only candidates that reached it can become
				// preferred; anySelection still covers the case where none did.
				if (requested != FrameRate.FPS_30 && (FrameRate) candidateTopSelection.primary != requested) {
					continue;
				}
				if (preferredSelection == null ||
						facing == back &&
								Boolean.TRUE.equals(candidateCharacteristics.get(flashKey)) &&
								!Boolean.TRUE.equals(((CameraCharacteristics) preferredSelection.characteristics).get(flashKey))) {
					preferredSelection = candidateSelection;
				}
			} catch (RuntimeException error) {
				logger.info("camera candidate rejected: id=" + candidateId + ", reason=" + error);
			}
		}

		// No candidate reached the requested rate, so the flash-preferred candidate at any rate is
		// used.
		if (preferredSelection == null) preferredSelection = anySelection;
		if (preferredSelection != null) {
			String selectedId = (String) preferredSelection.cameraId;
			CameraCharacteristics selectedCharacteristics = (CameraCharacteristics) preferredSelection.characteristics;
			Size[] selectedOutputSizes = (Size[]) preferredSelection.outputSizes;
			EventDispatcher regularOutput = (EventDispatcher) preferredSelection.regularOutput;
			FpsSelection fpsSelection = (FpsSelection) preferredSelection.fpsSelection;
			EventDispatcher selectedFpsOutput = (EventDispatcher) fpsSelection.tertiary;
			cameraId = selectedId;
			selectedFacing = facing;
			characteristics = selectedCharacteristics;
			selectedFps = (FrameRate) fpsSelection.primary;
			selectedFpsRange = (Range) fpsSelection.secondary;
			fallback30Attempted = false;
			selectedOutput = regularOutput;
			resetCameraStats();
			recordingSize = (Size) selectedFpsOutput.size;
			cropValue = selectedFpsOutput.crop;
			selectedMode = (Priority2) selectedFpsOutput.mode;

			float maxZoomValue;
			// API 30 and later use the upper bound of the zoom ratio range from CameraKeys; older
			// versions use the max digital zoom; a missing value means 1.
			if (Build.VERSION.SDK_INT >= 30) {
				Range zoomRange = (Range) selectedCharacteristics.get(CameraKeys.zoomRatioRange());
				if (zoomRange != null) {
					maxZoomValue = (Float) zoomRange.getUpper();
				} else {
					maxZoomValue = 1.0F;
				}
			} else {
				Float maxDigitalZoom = selectedCharacteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
				if (maxDigitalZoom != null) {
					maxZoomValue = maxDigitalZoom;
				} else {
					maxZoomValue = 1.0F;
				}
			}
			// Clamped to the range 1 to 4, so an upper bound of 10 gives 4 and anything below 1
			// gives 1.
			maxZoom = Math.max(1.0F, Math.min(4.0F, maxZoomValue));

			Size selectedRecordingSize = recordingSize;
			StreamConfigurationMap selectedMap = selectedCharacteristics.get(
					CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP
			);
			// Stays -1 when the stream map is missing or the query throws; it is used only in the
			// log line.
			long minFrameDuration = -1L;
			if (selectedMap != null) {
				try {
					minFrameDuration = selectedMap.getOutputMinFrameDuration(SurfaceTexture.class, selectedRecordingSize);
				} catch (RuntimeException ignored) {
				}
			}
			logger.info("camera outputs selected: output=" + maxDimension + "x" + maxDimension
					+ ", displayRotation=" + getDisplayRotation()
					+ ", cameraMode=" + selectedMode
					+ (selectedMode != qualityLevel ? " (fallback from " + qualityLevel + ")" : "")
					+ ", crop=" + cropValue
					+ ", recording=" + recordingSize
					+ ", sensorAspect=" + sensorAspect(selectedCharacteristics)
					+ ", recordingMinFrameDurationNs=" + minFrameDuration
					+ ", fps=" + selectedFps.fps
					+ ", fpsRange=" + selectedFpsRange
					+ ", timestampSource=" + (isRealtimeTimestamp(characteristics) ? "REALTIME" : "UNKNOWN")
					+ (selectedFps != fpsModeRequested ? " (fallback from " + fpsModeRequested.fps + ")" : ""));

			// Capabilities are logged once per facing
			boolean firstForFacing;
			if (facing == front) {
				firstForFacing = !frontCapabilitiesLogged;
				frontCapabilitiesLogged = true;
			} else {
				firstForFacing = !backCapabilitiesLogged;
				backCapabilitiesLogged = true;
			}
			if (firstForFacing) {
				Integer hardwareLevel = selectedCharacteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
				Integer sensorOrientation = selectedCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
				Range[] fpsRanges = selectedCharacteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
				int[] aeModes = selectedCharacteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES);
				Boolean flashAvailable = selectedCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
				Rect activeArray = selectedCharacteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
				// Maps the INFO_SUPPORTED_HARDWARE_LEVEL constants (LIMITED 0, FULL 1, LEGACY 2,
				// LEVEL_3 3, EXTERNAL 4 on API 28 and later) to names, and prints any other value
				// as a number.
				logger.info("camera capabilities: id=" + selectedId
						+ ", facing=" + facing
						+ ", hardwareLevel=" + (hardwareLevel == null ? "unknown"
						: hardwareLevel == 2 ? "LEGACY"
						: hardwareLevel == 0 ? "LIMITED"
						: hardwareLevel == 1 ? "FULL"
						: hardwareLevel == 3 ? "LEVEL_3"
						: Build.VERSION.SDK_INT >= 28 && hardwareLevel == 4 ? "EXTERNAL" : String.valueOf(hardwareLevel))
						+ ", sensorOrientation=" + sensorOrientation
						+ ", activeArray=" + activeArray
						+ ", flashAvailable=" + flashAvailable
						+ ", aeModes=" + Arrays.toString(aeModes)
						+ ", fpsRanges=" + Arrays.toString(fpsRanges)
						+ ", outputSizes=" + Arrays.toString(selectedOutputSizes));
			}

			// Cached under the facing that was just selected, so the next call for it returns
			// early through applySnapshot.
			CameraSnapshot selectedSnapshot = snapshotState();
			if (selectedSnapshot.facing == front) {
				frontSnapshot = selectedSnapshot;
			} else {
				backSnapshot = selectedSnapshot;
			}
			return;
		}
		Checks.fail("Requested camera is not available");
	}

	/**
	 * Applied on the camera thread; a request made while inactive or without a handler is dropped.
	 */
	public final void setTorch(boolean enabled) {
		Handler handler = cameraHandler;
		if (active && handler != null) {
			handler.post(new TorchTask(this, enabled, (byte) 9));
		}
	}

	/**
	 * Stores the clamped value even when inactive, so 1.5 becomes 1.0. Removing any queued
	 * zoomTask first means a burst of calls leads to one request rebuild. Returns false when
	 * nothing was posted.
	 */
	public final boolean setZoom(float value) {
		zoomLevel = Math.max(0.0F, Math.min(1.0F, value));
		Handler handler = cameraHandler;
		if (!active || handler == null) return false;

		handler.removeCallbacks(zoomTask);
		handler.post(zoomTask);
		return true;
	}

	/**
	 * Creates the camera thread on first use and keeps it until release. It resets per-segment
	 * state and statistics, attaches the texture listener, and posts the open task right away only
	 * if the texture already exists.
	 */
	public final void startSegment(
			VideoSegment segment,
			long timelineOffsetUs,
			CameraFacing facing
	) {
		if (released) {
			logger.info("camera segment start ignored: controller released");
			return;
		}

		if (cameraThread == null) {
			cameraThread = new HandlerThread("RoundVideoCamera2");
			cameraThread.start();
			cameraHandler = new Handler(cameraThread.getLooper());
		}

		this.segment = segment;
		this.timelineOffsetUs = timelineOffsetUs;
		segmentFacing = facing;
		active = true;
		stopRequested = false;
		fallback30Attempted = false;
		pendingReopen = null;
		segmentRunning = true;

		segmentStartNanos = SystemClock.elapsedRealtimeNanos();
		resetSegmentStats();
		resetCameraStats();
		logger.info("camera segment start: facing=" + facing
				+ ", timelineOffsetUs=" + timelineOffsetUs
				+ ", textureAvailable=" + previewView.isAvailable());

		previewView.setSurfaceTextureListener(textureListener);
		Handler handler = cameraHandler;
		if (active && handler != null && previewView.isAvailable()) {
			handler.post(new ControllerTask(this, (byte) 1));
		}
	}

	/**
	 * Returns false when inactive, already stopping or without a handler, so repeated calls post
	 * the stop task only once.
	 */
	public final boolean stopSegment() {
		Handler handler = cameraHandler;
		if (!active || stopRequested || handler == null) return false;

		stopRequested = true;
		segmentRunning = false;
		logger.info("camera segment stop requested");
		handler.post(new ControllerTask(this, (byte) 0));
		return true;
	}

	/**
	 * True when any camera of the facing would be given FPS_60 by selectFps; candidates that fail
	 * chooseOutput are skipped.
	 */
	public final boolean hasFps60Output(CameraFacing facing) throws CameraAccessException {
		int lensFacing =
				facing == CameraFacing.FRONT ?
						CameraCharacteristics.LENS_FACING_FRONT :
						CameraCharacteristics.LENS_FACING_BACK;
		CameraManager manager = cameraManager;
		for (String candidateId : manager.getCameraIdList()) {
			CameraCharacteristics candidateCharacteristics = manager.getCameraCharacteristics(candidateId);
			Integer candidateFacing = candidateCharacteristics.get(CameraCharacteristics.LENS_FACING);
			if (candidateFacing != null && candidateFacing == lensFacing) {
				StreamConfigurationMap map = candidateCharacteristics.get(
						CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP
				);
				if (map == null) continue;

				Size[] outputSizes = map.getOutputSizes(SurfaceTexture.class);
				if (outputSizes == null || outputSizes.length == 0) continue;

				try {
					FpsSelection topSelection = selectFps(
							candidateId,
							candidateCharacteristics,
							map,
							outputSizes,
							chooseOutput(
									outputSizes,
									sensorAspect(candidateCharacteristics),
									profile,
									qualityLevel
							)
					);
					if ((FrameRate) topSelection.primary == FrameRate.FPS_60) return true;
				} catch (RuntimeException ignored) {
				}
			}
		}
		return false;
	}

	/**
	 * Ignored while inactive, during another switch, or when already on that facing. Torch and
	 * zoom reset because the new camera starts from defaults, and the host hears of the switch
	 * first. It tries a dual-active role swap, then waits for the standby session if dual mode is
	 * still warming up, and otherwise tells the GL processor about the facing change and reopens
	 * in sequence.
	 */
	public final void switchCamera(CameraFacing facing) {
		if (!active || switchPending || facing == currentFacing) return;

		switchPending = true;
		switchInProgress = true;
		torchRequested = false;
		torchLogPending = false;
		zoomLevel = 0.0F;
		ActionAdapter itemHost = host;
		((RecordingController) itemHost.target).mainHandler.post(new SwitchEventTask(itemHost, facing, (byte) 1));
		switchStartNanos = SystemClock.elapsedRealtimeNanos();
		logger.info("camera device switch started: from=" + currentFacing + ", to=" + facing);

		if (tryDualActiveSwap(facing)) return;
		if (dualActive) {
			pendingSwitchFacing = facing;
			logger.info("camera switch path: waiting for DUAL_ACTIVE standby session");
			return;
		}

		GlProcessor processor = glProcessor;
		if (processor != null) {
			CameraFacing previousFacing = currentFacing;
			Handler glHandler = processor.handler;
			if (processor.started && glHandler != null) {
				glHandler.post(new FacingChangeTask(processor, previousFacing, facing, glHandler, (byte) 16));
			}
		}
		fallbackSequentialSwitch();
	}

	// Swaps active and standby roles without reopening either device
	public final boolean tryDualActiveSwap(CameraFacing facing) {
		CameraDevice previousActiveDevice = activeDevice;
		CameraDevice previousStandbyDevice = standbyDevice;
		CameraCaptureSession previousActiveSession = activeSession;
		CameraCaptureSession previousStandbySession = standbySession;
		CameraSnapshot newActiveState = standbySnapshot;
		if (
				!dualActive ||
						!dualSessionsReady ||
						!dualRequestsReady ||
						previousActiveDevice == null ||
						previousStandbyDevice == null ||
						previousActiveSession == null ||
						previousStandbySession == null ||
						newActiveState == null ||
						newActiveState.facing != facing ||
						glProcessor == null
		) return false;

		activeDevice = previousStandbyDevice;
		standbyDevice = previousActiveDevice;
		activeSession = previousStandbySession;
		standbySession = previousActiveSession;
		CaptureRequest.Builder previousActiveRequest = activeRequest;
		activeRequest = standbyRequest;
		standbyRequest = previousActiveRequest;
		Surface previousRecordingSurface = recordingSurface;
		recordingSurface = standbySurface;
		standbySurface = previousRecordingSurface;
		// The previous facing's cached snapshot becomes standby, so its request is built with its
		// own characteristics and range.
		standbySnapshot = currentFacing == CameraFacing.FRONT ?
				frontSnapshot : backSnapshot;
		// Must come before buildRequest, because the active request reads zoom and AE modes from
		// the controller's current characteristics.
		applySnapshot(newActiveState);
		currentFacing = facing;

		try {
			CaptureRequest.Builder newActiveRequest = buildRequest(activeDevice, recordingSurface, newActiveState, true, false);
			activeRequest = newActiveRequest;
			activeSession.setRepeatingRequest(newActiveRequest.build(), captureCallback, cameraHandler);
			CameraSnapshot newStandbyState = standbySnapshot;
			if (newStandbyState != null) {
				CaptureRequest.Builder newStandbyRequest = standbyRequest =
						buildRequest(standbyDevice, standbySurface, newStandbyState, false, false);
				standbySession.setRepeatingRequest(newStandbyRequest.build(), captureCallback, cameraHandler);
			}
		} catch (CameraAccessException | IllegalArgumentException | IllegalStateException error) {
			fallbackFromDualActive(error, "role switch request failed", false);
			return true;
		}

		boolean swapped = swapInput ^= true;
		long itemSwitchStartNanos = switchStartNanos;
		GlProcessor processor = glProcessor;
		CameraSwitchRunnable onSwitched = new CameraSwitchRunnable(this, facing, itemSwitchStartNanos, (byte) 0);
		Handler glHandler = processor.handler;
		if (processor.started && glHandler != null) {
			glHandler.post(new HandlerTask(processor, swapped, onSwitched, (byte) 18));
		}
		dualSessionsReady = true;
		dualRequestsReady = true;
		switchInProgress = false;
		switchPending = false;
		switchFrameArrived = false;
		resetCameraStats();
		logger.info(
				"camera switch path: DUAL_ACTIVE" +
						", activeId=" + activeDevice.getId() +
						", standbyId=" + standbyDevice.getId() +
						", input=" + (swapInput ? 1 : 0) +
						", elapsedMs=" + elapsedMs(switchStartNanos)
		);

		previewView.post(new ControllerTask(this, (byte) 4));
		ActionAdapter itemHost = host;
		CameraStatus status = new CameraStatus(
				currentFacing,
				selectedMode,
				selectedFps,
				recordingSize,
				maxZoom,
				hasFlash()
		);
		((RecordingController) itemHost.target).mainHandler.post(new HandlerTask(
				itemHost,
				status,
				true,
				(byte) 19
		));
		return true;
	}

	/**
	 * Rebuilds the active request from the current selection, for example after zoom or torch
	 * changes. When the device rejects it as closed, it falls back from dual mode if on;
	 * otherwise, if this session is still current, it closes and reopens with REOPEN. Other
	 * failures fall back from dual mode, drop to 30 fps when at 60, or are reported.
	 */
	public final void reapplyRepeatingRequest() {
		CameraCaptureSession session = activeSession;
		if (!active || session == null) return;
		CameraDevice device = activeDevice;
		if (device == null) return;

		try {
			if (device == null || recordingSurface == null) {
				throw new IllegalStateException("Camera request surfaces are unavailable");
			}
			CaptureRequest.Builder builder = activeRequest = buildRequest(
					device,
					recordingSurface,
					snapshotState(),
					true,
					false
			);
			CameraCaptureSession currentSession = activeSession;
			if (currentSession != null) {
				currentSession.setRepeatingRequest(
						builder.build(),
						captureCallback,
						cameraHandler
				);
			}
		} catch (IllegalStateException error) {
			if (dualActive) {
				fallbackFromDualActive(error, "active repeating request rejected", false);
			} else if (active && !stopRequested && session == activeSession) {
				logger.info("repeating request rejected by closed camera; reopening device: " + error.getMessage());
				closeSession();
				CameraDevice closingDevice = activeDevice;
				activeDevice = null;
				if (closingDevice != null) {
					closeStartNanos = SystemClock.elapsedRealtimeNanos();
					closeDevice(closingDevice, 2);
				} else {
					openCamera();
				}
			} else {
				logger.info("stale repeating request rejection ignored: " + error.getMessage());
			}
		} catch (CameraAccessException | IllegalArgumentException error) {
			if (dualActive) {
				fallbackFromDualActive(error, "active repeating request failed", false);
				return;
			}
			if (selectedFps == FrameRate.FPS_60) {
				fallbackTo30Fps("60 fps updated request rejected", error);
				return;
			}
			reportError(error);
		}
	}

	/**
	 * Resets the preview matrix, and schedules a rotation update on the camera thread only when
	 * the display rotation differs from the one recorded when the pipeline was built.
	 */
	public final void updateTransform() {
		if (!segmentRunning) return;
		previewView.setTransform(new Matrix());
		if (getDisplayRotation() == displayRotation) return;
		ControllerTask rotationTask = new ControllerTask(this, (byte) 3);
		Handler handler = cameraHandler;
		if (handler != null) handler.post(rotationTask);
	}

	/**
	 * Restores every selection field from a snapshot and clears camera statistics and the fallback
	 * flag; currentFacing is left for the caller to set.
	 */
	public final void applySnapshot(CameraSnapshot snapshot) {
		cameraId = snapshot.cameraId;
		selectedFacing = snapshot.facing;
		characteristics = snapshot.characteristics;
		recordingSize = snapshot.recordingSize;
		cropValue = snapshot.crop;
		selectedMode = snapshot.mode;
		selectedFps = snapshot.fps;
		selectedFpsRange = snapshot.fpsRange;
		selectedOutput = snapshot.regularOutput;
		maxZoom = snapshot.maxZoom;
		fallback30Attempted = false;
		resetCameraStats();
	}

	public final void cancelReopen() {
		Handler handler = cameraHandler;
		if (handler != null) handler.removeCallbacks(reopenTask);
		pendingReopen = null;
	}

	public final CameraSnapshot snapshotState() {
		return new CameraSnapshot(
				cameraId,
				selectedFacing,
				characteristics,
				recordingSize,
				cropValue,
				selectedMode,
				selectedFps,
				selectedFpsRange,
				selectedOutput,
				maxZoom
		);
	}

	/**
	 * Tears down everything a segment built. Sessions close before their devices, each owned
	 * device closes with no follow-up, then the GL processor and preview surface are released. It
	 * iterates over a copy because onDeviceClosed removes entries from ownedDevices.
	 */
	public final void resetState() {
		cancelReopen();
		switchPending = false;
		afterCloseAction = 1;
		activeOpenCallback = null;
		standbyOpenCallback = null;
		segmentRunning = false;
		switchInProgress = false;
		switchFrameArrived = false;
		activeRequest = null;
		torchLogPending = false;
		pendingSwitchFacing = null;
		closeSession();
		closeStandbySession();
		activeDevice = null;
		standbyDevice = null;
		standbySnapshot = null;
		if (!ownedDevices.isEmpty()) {
			closeStartNanos = SystemClock.elapsedRealtimeNanos();
			logger.info("closing camera devices: count=" + ownedDevices.size());
			ArrayList<CameraDevice> snapshotDevices = new ArrayList<>(ownedDevices);
			for (CameraDevice deviceCandidate : snapshotDevices) {
				closeDevice(deviceCandidate, 1);
			}
		}
		GlProcessor processor = glProcessor;
		if (processor != null) {
			processor.release();
			glProcessor = null;
		}
		Surface itemPreviewSurface = previewSurface;
		if (itemPreviewSurface != null) {
			itemPreviewSurface.release();
			previewSurface = null;
		}
		recordingSurface = null;
		standbySurface = null;
		dualActive = false;
		dualSessionsReady = false;
		dualRequestsReady = false;
		swapInput = false;
	}

	public final void closeSession() {
		CameraCaptureSession session = activeSession;
		if (session != null) {
			session.close();
			activeSession = null;
		}
		activeRequest = null;
	}

	/**
	 * Adds the device to closingDevices only once. An action of 1 never overwrites a stored
	 * follow-up, so a plain close cannot cancel a REOPEN already queued.
	 */
	public final void closeDevice(
			CameraDevice device,
			int closeAction
	) {
		ArrayList<CameraDevice> closing = closingDevices;
		if (!closing.contains(device)) closing.add(device);
		if (closeAction != 1) afterCloseAction = closeAction;
		device.close();
	}

	public final void closeStandbySession() {
		CameraCaptureSession session = standbySession;
		if (session != null) {
			session.close();
			standbySession = null;
		}
		standbyRequest = null;
		// The standby request is gone, so a role swap must wait until new requests are marked
		// ready.
		dualRequestsReady = false;
	}

	/**
	 * Runs a deferred switch once both dual flags are ready. If the swap still cannot happen,
	 * switchPending is cleared so switchCamera's guard lets the request through again.
	 */
	public final void retryPendingSwitch() {
		CameraFacing facing = pendingSwitchFacing;
		if (
				facing == null ||
						!dualActive ||
						!dualSessionsReady ||
						!dualRequestsReady
		) return;

		pendingSwitchFacing = null;
		if (!tryDualActiveSwap(facing)) {
			switchPending = false;
			switchCamera(facing);
		}
	}

	/**
	 * Closes the active session and device and stores REOPEN, so openCamera runs only after the
	 * close callback. If no device is open it returns while an open is in flight, and otherwise
	 * opens at once.
	 */
	public final void fallbackSequentialSwitch() {
		pendingSwitchFacing = null;
		logger.info(
				"camera switch path: sequential".concat(
						dualActiveSupported ?
								", reason=standby session not ready" :
								", reason=concurrent pair unavailable"
				)
		);
		closeSession();
		CameraDevice itemActiveDevice = activeDevice;
		if (itemActiveDevice != null) {
			activeDevice = null;
			closeStartNanos = SystemClock.elapsedRealtimeNanos();
			closeDevice(itemActiveDevice, 2);
			return;
		}
		if (activeOpenCallback != null) return;
		switchPending = false;
		openCamera();
	}

	/**
	 * The session gets only the GL input surface; the preview surface goes to the GL processor,
	 * yet it must exist before a session is created. A rejected session at 60 fps falls back to 30
	 * fps, and at other rates the error is reported.
	 */
	public final void createSession() {
		CameraDevice device = activeDevice;
		boolean ready = device != null &&
				previewSurface != null && recordingSurface != null;
		if (!ready) return;

		try {
			sessionRequestNanos = SystemClock.elapsedRealtimeNanos();
			logger.info("capture session requested: recording=" + recordingSize + ", fpsRange=" + selectedFpsRange);
			device.createCaptureSession(
					Arrays.asList(recordingSurface),
					activeSessionCallback,
					cameraHandler
			);
		} catch (CameraAccessException | IllegalArgumentException error) {
			if (selectedFps == FrameRate.FPS_60) {
				fallbackTo30Fps("60 fps session creation rejected", error);
				return;
			}
			reportError(error);
		}
	}

	/**
	 * Requests both sessions only when dual mode is on and both devices and surfaces exist without
	 * sessions. The ready flags are cleared first so no swap can run against half-built sessions.
	 */
	public final void createDualSessions() {
		CameraDevice device = activeDevice;
		CameraDevice secondDevice = standbyDevice;
		boolean ready = dualActive && device != null && secondDevice != null &&
				recordingSurface != null && standbySurface != null &&
				activeSession == null && standbySession == null;
		if (!ready) return;

		dualSessionsReady = false;
		dualRequestsReady = false;
		try {
			sessionRequestNanos = SystemClock.elapsedRealtimeNanos();
			logger.info("dual capture sessions requested: activeId=" + device.getId() +
					", standbyId=" + secondDevice.getId() +
					", input=" + recordingSize +
					", fpsRange=" + selectedFpsRange);
			device.createCaptureSession(
					Arrays.asList(recordingSurface),
					activeSessionCallback,
					cameraHandler
			);
			secondDevice.createCaptureSession(
					Arrays.asList(standbySurface),
					standbySessionCallback,
					cameraHandler
			);
		} catch (CameraAccessException | IllegalArgumentException error) {
			fallbackFromDualActive(error, "session request failed", false);
		}
	}

	/**
	 * Builds the recorder, then the GL processor that writes into the recorder's input surface and
	 * the preview. The recorder is prepared under its lock; a failed prepare releases the codecs
	 * and rethrows. The GL thread is started and the caller blocks on a latch until the start task
	 * finishes, and a start error is rethrown after release. In dual mode the processor's second
	 * input is configured for the standby snapshot before standbySurface is set.
	 */
	public final void setupPipeline() throws IOException {
		byte fpsOverride = recordingFpsOverride;
		// The encoder rate follows the selected camera rate unless recordingFpsOverride is
		// positive.
		byte encoderFps = fpsOverride <= 0 ? selectedFps.fps : fpsOverride;
		ActionAdapter itemHost = host;
		Objects.requireNonNull(itemHost);
		ErrorDispatcher recorderErrorDispatcher = new ErrorDispatcher(itemHost, (byte) 0);
		ActionAdapter secondHost = host;
		Objects.requireNonNull(secondHost);
		ErrorDispatcher recorderStateDispatcher = new ErrorDispatcher(secondHost, (byte) 1);
		VideoRecorder recorder = new VideoRecorder(
				segment,
				timelineOffsetUs,
				maxDimension,
				segmentFps,
				encoderFps,
				logger,
				recorderErrorDispatcher,
				recorderStateDispatcher
		);
		videoRecorder = recorder;

		Surface videoSurface;
		synchronized (recorder) {
			if (recorder.prepared) {
				videoSurface = recorder.inputSurface;
			} else {
				recorder.checkNotReleased();
				long prepareStartNanos = System.nanoTime();
				try {
					recorder.configureVideoEncoder();
					recorder.configureAudioEncoder();
					recorder.videoCodec.start();
					recorder.prepared = true;
					recorder.logger.info("codecs prepared: video=" + recorder.videoCodec.getName()
							+ ", audio=" + recorder.audioCodec.getName()
							+ ", elapsedMs=" + (System.nanoTime() - prepareStartNanos) / 1000000L);
					videoSurface = recorder.inputSurface;
				} catch (IOException | RuntimeException error) {
					recorder.releaseCodecs();
					throw error;
				}
			}
		}

		ActionAdapter glHost = host;
		Objects.requireNonNull(glHost);
		ErrorDispatcher glErrorDispatcher = new ErrorDispatcher(glHost, (byte) 2);
		(glProcessor = new GlProcessor(
				recordingSize,
				videoSurface,
				previewSurface,
				dualActive,
				maxDimension,
				cropValue,
				isRealtimeTimestamp(characteristics),
				dualActiveEnabled,
				logger,
				videoRecorder,
				glErrorDispatcher
		)).readyCallback = new ControllerTask(this, (byte) 5);
		int rotation = getDisplayRotation();
		displayRotation = rotation;
		GlProcessor rotatedProcessor = glProcessor;
		// The rotation is stored on the processor directly and also posted in case the processor
		// is already running.
		rotatedProcessor.displayRotation = rotation;
		Handler rotationHandler = rotatedProcessor.handler;
		if (rotatedProcessor.started && rotationHandler != null) {
			rotationHandler.post(new RotationTask(rotatedProcessor, rotation, (byte) 18));
		}

		GlProcessor processor = glProcessor;
		if (!processor.started) {
			CountDownLatch startLatch = new CountDownLatch(1);
			(processor.thread = new HandlerThread("RoundVideoGlProcessor")).start();
			processor.startRequestNanos = System.nanoTime();
			processor.logger.info("GL processor start requested: input=" + processor.inputSize
					+ ", crop=" + processor.crop
					+ ", output=" + processor.outputSize + "x" + processor.outputSize
					+ ", filter=" + (processor.crop == processor.outputSize ? "NEAREST" : "LINEAR")
					+ ", composition=" + processor.composition
					+ ", dualInput=" + processor.dualInput
					+ ", glPreview=" + (processor.previewSurface != null));
			Looper looper = processor.thread.getLooper();
			(processor.handler = new Handler(looper)).post(new GlTask(processor, startLatch, (byte) 29));
			try {
				startLatch.await();
			} catch (InterruptedException error) {
				Thread.currentThread().interrupt();
				processor.release();
				Failures.interrupted("GL initialization was interrupted", error);
				return;
			}
			if (processor.startError != null) {
				RuntimeException startError = processor.startError;
				processor.startError = null;
				processor.release();
				throw startError;
			}
		}
		recordingSurface = processor.inputSurface;

		if (dualActive) {
			CameraFacing standbyFacing = selectedFacing == CameraFacing.FRONT ?
					CameraFacing.BACK : CameraFacing.FRONT;
			CameraSnapshot dualRoleSnapshot = standbyFacing == CameraFacing.FRONT ?
					frontSnapshot : backSnapshot;
			if (dualRoleSnapshot != null) {
				GlProcessor secondaryProcessor = glProcessor;
				Size secondarySize = dualRoleSnapshot.recordingSize;
				int secondaryCrop = dualRoleSnapshot.crop;
				boolean secondaryRealtime = isRealtimeTimestamp(dualRoleSnapshot.characteristics);
				Handler secondaryHandler = secondaryProcessor.handler;
				if (secondaryProcessor.started && secondaryProcessor.dualInput && secondaryHandler != null) {
					CountDownLatch updateLatch = new CountDownLatch(1);
					// The update runs on the GL thread, so its error comes back through this
					// one-element array and is rethrown here after the latch.
					RuntimeException[] updateErrors = new RuntimeException[1];
					secondaryHandler.post(new SecondaryInputTask(
							secondaryProcessor,
							secondarySize,
							secondaryCrop,
							secondaryRealtime,
							updateErrors,
							updateLatch,
							(byte) 0
					));
					try {
						updateLatch.await();
					} catch (InterruptedException error) {
						Thread.currentThread().interrupt();
						Failures.interrupted("Secondary input update was interrupted", error);
						return;
					}
					RuntimeException updateError = updateErrors[0];
					if (updateError != null) throw updateError;
				}
				GlProcessor currentProcessor = glProcessor;
				if (currentProcessor.dualInput) {
					Surface secondarySurface = currentProcessor.secondaryInputSurface;
					if (secondarySurface != null) {
						standbySurface = secondarySurface;
						return;
					}
				}
				Checks.fail("Secondary GL camera surface is unavailable");
				return;
			}
			Checks.fail("Secondary camera selection is unavailable");
			return;
		}
		standbySurface = null;
	}

	/**
	 * In dual mode a failed build tears down the processor and recorder, disables dual-active for
	 * good and tries once more with one camera; a second failure propagates. Outside dual mode the
	 * first error propagates.
	 */
	public final void setupPipelineWithFallback() throws IOException {
		try {
			setupPipeline();
		} catch (IOException | RuntimeException error) {
			if (!dualActive) throw error;
			logger.info("camera dual-active fallback: reason=GL pipeline initialization failed, error=" + error);
			GlProcessor processor = glProcessor;
			if (processor != null) {
				processor.release();
				glProcessor = null;
			}
			VideoRecorder recorder = videoRecorder;
			if (recorder != null) {
				recorder.release();
				videoRecorder = null;
			}
			recordingSurface = null;
			standbySurface = null;
			dualActive = false;
			dualActiveSupported = false;
			dualActiveDisabled = true;

			setupPipeline();
		}
	}

	/**
	 * Builds a TEMPLATE_RECORD request to one surface, adding continuous-video autofocus when
	 * available and the snapshot's AE range when present. The active request also carries zoom, AE
	 * mode and the torch setting, read from the controller's current characteristics; the standby
	 * request uses its snapshot's AE modes and keeps the flash off. Each build takes the next
	 * request tag.
	 */
	public final CaptureRequest.Builder buildRequest(
			CameraDevice device,
			Surface surface,
			CameraSnapshot snapshot,
			boolean activeRequest,
			boolean recordSelectedRange) throws CameraAccessException {
		CaptureRequest.Builder builder =
				device.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
		builder.addTarget(surface);
		builder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
		builder.set(
				CaptureRequest.CONTROL_CAPTURE_INTENT,
				CaptureRequest.CONTROL_CAPTURE_INTENT_VIDEO_RECORD
		);
		CameraCharacteristics snapshotCharacteristics = snapshot.characteristics;
		if (containsMode(
				snapshotCharacteristics == null ? null : snapshotCharacteristics.get(
						CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES),
				CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO
		)) builder.set(
				CaptureRequest.CONTROL_AF_MODE,
				CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO
		);

		Range fpsRange = snapshot.fpsRange;
		if (fpsRange != null) {
			builder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, fpsRange);
			if (recordSelectedRange) logger.info(
					"capture FPS range selected: " + snapshot.fpsRange
							+ ", cameraId=" + snapshot.cameraId
							+ ", active=" + activeRequest
			);
		}

		if (activeRequest) {
			float targetZoom = 1.0F;
			// Dual-active mode keeps the active camera at 1x zoom; otherwise zoomLevel 0.5 with
			// maxZoom 4 is passed to Interpolation.interpolate along with 1.
			if (!dualActive) {
				targetZoom = Interpolation.interpolate(
						maxZoom,
						1.0F,
						zoomLevel,
						1.0F
				);
			}
			boolean zoomRatioApplied = false;
			if (Build.VERSION.SDK_INT >= 30) {
				CameraCharacteristics itemCharacteristics = characteristics;
				Range zoomRange = itemCharacteristics == null ?
						null :
						(Range) itemCharacteristics.get(CameraKeys.zoomRatioRange());
				if (zoomRange != null) {
					builder.set(
							CaptureRequest.CONTROL_ZOOM_RATIO,
							Math.max(
									(Float) zoomRange.getLower(),
									Math.min((Float) zoomRange.getUpper(), targetZoom)
							)
					);
					zoomRatioApplied = true;
				}
			}
			// Before API 30 or without a zoom ratio range, zoom through the crop region
			if (!zoomRatioApplied) {
				CameraCharacteristics itemCharacteristics = characteristics;
				Rect activeSensorArray = itemCharacteristics == null ?
						null :
						itemCharacteristics.get(
								CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE
						);
				// Centered crop shrunk by the zoom factor: a 4000x3000 array at 2x gives 2000x1500
				// at (1000, 750, 3000, 2250). Each side is at least 1.
				if (activeSensorArray != null) {
					int width = Math.max(
							1,
							Math.round(activeSensorArray.width() / targetZoom)
					);
					int height = Math.max(
							1,
							Math.round(activeSensorArray.height() / targetZoom)
					);
					int left = activeSensorArray.centerX() - width / 2;
					int top = activeSensorArray.centerY() - height / 2;
					cropRect.set(left, top, left + width, top + height);
					builder.set(CaptureRequest.SCALER_CROP_REGION, cropRect);
				}
			}

			// Torch goes on only when requested and the back camera has a flash; otherwise
			// FLASH_MODE_OFF is written so an earlier torch turns off.
			boolean torchApplied = torchRequested && hasFlash();
			CameraCharacteristics itemCharacteristics = characteristics;
			if (containsMode(
					itemCharacteristics != null ?
							itemCharacteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES) : null,
					CaptureRequest.CONTROL_AE_MODE_ON)) builder.set(
					CaptureRequest.CONTROL_AE_MODE,
					CaptureRequest.CONTROL_AE_MODE_ON
			);
			builder.set(
					CaptureRequest.FLASH_MODE,
					torchApplied ?
							CaptureRequest.FLASH_MODE_TORCH :
							CaptureRequest.FLASH_MODE_OFF
			);
			if (torchLogPending) {
				logger.info("torch request configured: requested=" + torchRequested
						+ ", applied=" + torchApplied
						+ ", aeMode=" + builder.get(CaptureRequest.CONTROL_AE_MODE)
						+ ", flashMode=" + builder.get(CaptureRequest.FLASH_MODE)
						+ ", cameraId=" + cameraId);
			}
		} else {
			if (containsMode(
					snapshot.characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES),
					CaptureRequest.CONTROL_AE_MODE_ON)) {
				builder.set(
						CaptureRequest.CONTROL_AE_MODE,
						CaptureRequest.CONTROL_AE_MODE_ON
				);
			}
			builder.set(
					CaptureRequest.FLASH_MODE,
					CaptureRequest.FLASH_MODE_OFF
			);
		}

		builder.setTag(++requestTag);
		if (torchLogPending) torchRequestTag = requestTag;
		return builder;
	}

	/**
	 * Turns dual-active off for good and drops the standby session, snapshot and pending open. A
	 * standby device that is separate from the active one closes with the given follow-up; with
	 * none to close, action 5 reapplies the active request at once.
	 */
	public final void disableDualActive(
			String reason,
			Exception error,
			int closeAction
	) {
		dualActiveDisabled = true;
		dualActiveSupported = false;
		dualActive = false;
		logger.info("camera dual-active disabled: reason=" + reason +
				(error == null ? "" : ", error=" + error));
		closeStandbySession();
		CameraDevice itemStandbyDevice = standbyDevice;
		standbyDevice = null;
		standbySnapshot = null;
		standbyOpenCallback = null;
		if (itemStandbyDevice != null && itemStandbyDevice != activeDevice) {
			closeDevice(
					itemStandbyDevice,
					closeAction
			);
			return;
		}
		if (closeAction == 5) reapplyRepeatingRequest();
	}

	/**
	 * Converts the display's rotation constant to degrees, using 0 when the view has no display.
	 */
	private int getDisplayRotation() {
		Display display = previewView.getDisplay();
		int rotation = display != null ?
				display.getRotation() : Surface.ROTATION_0;
		return switch (rotation) {
			case Surface.ROTATION_90 -> 90;
			case Surface.ROTATION_180 -> 180;
			case Surface.ROTATION_270 -> 270;
			default -> 0;
		};
	}

	/**
	 * Does nothing unless dual mode is on. With keepActive and a live active session, only the
	 * standby side is dropped, and a waiting switch continues sequentially after the standby
	 * close. Otherwise all state is dropped: with no owned devices left the camera reopens at
	 * once, and else every device closes with REOPEN so openCamera runs after the last close.
	 */
	public final void fallbackFromDualActive(
			Exception error,
			String reason,
			boolean keepActive) {
		if (!dualActive) return;

		logger.info("camera dual-active fallback: reason=" + reason +
				", keepActive=" + keepActive +
				(error == null ? "" : ", error=" + error));
		dualActive = false;
		dualActiveSupported = false;
		dualActiveDisabled = true;
		dualSessionsReady = false;
		dualRequestsReady = false;

		if (keepActive && activeSession != null) {
			closeStandbySession();
			CameraDevice itemStandbyDevice = standbyDevice;
			standbyDevice = null;
			standbySnapshot = null;
			boolean continueAfterClose = switchPending && pendingSwitchFacing != null;
			if (itemStandbyDevice != null) {
				closeDevice(
						itemStandbyDevice,
						continueAfterClose ? 4 : 1
				);
				return;
			}
			if (continueAfterClose) {
				fallbackSequentialSwitch();
			}
		} else {
			String recoveryReason = "DUAL_ACTIVE ".concat(reason);
			dualActiveDisabled = true;
			dualActiveSupported = false;
			dualActive = false;
			pendingSwitchFacing = null;
			closeSession();
			closeStandbySession();
			activeDevice = null;
			standbyDevice = null;
			standbySnapshot = null;
			activeOpenCallback = null;
			standbyOpenCallback = null;
			logger.info("camera recovery: reason=" + recoveryReason
					+ ", target=" + segmentFacing
					+ ", devices=" + ownedDevices.size()
					+ ", switchElapsedMs=" + elapsedMs(switchStartNanos)
					+ (error != null ? ", error=" + error : ""));
			if (ownedDevices.isEmpty()) {
				switchPending = false;
				if (active && !stopRequested) {
					openCamera();
				}
			} else {
				closeStartNanos = SystemClock.elapsedRealtimeNanos();
				ArrayList<CameraDevice> snapshotDevices = new ArrayList<>(ownedDevices);
				for (CameraDevice deviceCandidate : snapshotDevices) {
					closeDevice(deviceCandidate, 2);
				}
			}
		}
	}

	/**
	 * Rebuilds the stream at 30 fps after a 60 fps rejection. It refuses once recording has
	 * started and allows one attempt per selection. It returns to the regular output, clears both
	 * snapshot caches and dual-active because the configuration changed, and rebuilds the recorder
	 * and GL pipeline before posting a new open task. A second failure, or a missing regular
	 * output, is reported instead.
	 */
	public final void fallbackTo30Fps(String reason, Exception error) {
		VideoRecorder itemVideoRecorder = videoRecorder;
		if (itemVideoRecorder != null) {
			boolean recording;
			synchronized (itemVideoRecorder) {
				recording = itemVideoRecorder.recording;
			}
			if (recording) {
				reportError(new IllegalStateException(
						"Unable to apply 30 fps fallback after recording started: ".concat(reason),
						error
				));
				return;
			}
		}
		if (fallback30Attempted) {
			reportError(error == null ? new IllegalStateException("30 fps fallback session failed") : error);
			return;
		}
		fallback30Attempted = true;
		fps60Unsupported = true;
		closeSession();
		EventDispatcher regularOutput = selectedOutput;
		if (regularOutput == null) {
			reportError(new IllegalStateException("Regular camera fallback is unavailable", error));
			return;
		}
		selectedFps = FrameRate.FPS_30;
		CameraCharacteristics itemCharacteristics = characteristics;
		selectedFpsRange = selectFpsRange(
				itemCharacteristics == null ?
						null : itemCharacteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES),
				30
		);
		recordingSize = (Size) regularOutput.size;
		cropValue = regularOutput.crop;
		selectedMode = (Priority2) regularOutput.mode;
		frontSnapshot = null;
		backSnapshot = null;
		disableDualActive("frame-rate fallback changed stream configuration", error, 1);
		GlProcessor processor = glProcessor;
		if (processor != null) {
			processor.release();
			glProcessor = null;
		}
		VideoRecorder previousRecorder = videoRecorder;
		if (previousRecorder != null) {
			previousRecorder.release();
			videoRecorder = null;
		}
		recordingSurface = null;
		try {
			setupPipeline();
		} catch (Exception setupError) {
			reportError(setupError);
			return;
		}
		resetCameraStats();
		logger.info("60 fps fallback: reason=" + reason
				+ (error == null ? "" : ", error=" + error)
				+ ", recording=" + recordingSize
				+ ", crop=" + cropValue
				+ ", fpsRange=" + selectedFpsRange);
		Handler handler = cameraHandler;
		if (active && handler != null) {
			handler.post(new ControllerTask(this, (byte) 2));
		}
	}
}
