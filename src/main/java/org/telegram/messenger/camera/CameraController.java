/*
 * Keeps one shared controller that lists the device's cameras and drives them through a single
 * worker thread, so camera calls run one at a time in the order they are queued. initCamera must
 * finish before sessions are made: it opens each camera briefly, stores its sizes largest first,
 * then publishes the list on the main thread and runs the waiting runnables. A CameraSession then
 * passes through open, startPreview or stopPreview, and close, each of which uses the session's
 * CameraInfo.camera on the worker. Video recording is separate: startVideoRecording stores a
 * MediaRecorder and its file in the controller, and stopVideoRecording takes them back and reports
 * the result on the main thread.
 */
package org.telegram.messenger.camera;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.SystemClock;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;

/**
 * The device's cameras: finds them and their sizes, starts and stops a session's preview and
 * records video to a file, on a worker thread; results come back on the main thread.
 */
public class CameraController {

    public interface VideoTakeCallback {
        void onFinishVideoRecording(String path, long durationMs);
    }

    /**
     * Set once under the class lock in getInstance; volatile so a thread that reads it without the
     * lock sees a fully built controller.
     */
    private static volatile CameraController Instance;

    /**
     * One core thread, one maximum thread and an unbounded queue, so camera tasks never overlap
     * and a close queued after an open runs after it.
     */
    private final ThreadPoolExecutor threadPool = new ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    /**
     * Runnables waiting for the first camera scan; the list is emptied when the scan's result is
     * published.
     */
    private final ArrayList<Runnable> onFinishCameraInitRunnables = new ArrayList<>();
    private ArrayList<CameraInfo> cameraInfos;
    /**
     * Set on the main thread once the scan ends, even when it found no cameras; volatile so reads
     * from other threads see it.
     */
    private volatile boolean cameraInitied;
    /**
     * True from the start of a scan until its result is published, so a second call does not start
     * a second scan.
     */
    private boolean loadingCameras;
    private MediaRecorder recorder;
    private String recordedFile;
    private long recordStartTime;
    private VideoTakeCallback onVideoTakeCallback;

    public static CameraController getInstance() {
        CameraController local = Instance;
        if (local == null) {
            synchronized (CameraController.class) {
                // Read again under the lock, since another thread may have created the controller
                // between the first check and taking the lock.
                local = Instance;
                if (local == null) {
                    Instance = local = new CameraController();
                }
            }
        }
        return local;
    }

    /** Finds the cameras once; the runnable runs on the main thread when they are known. */
    public void initCamera(Runnable onInitRunnable) {
        // Once the list is known the runnable is still posted rather than run inline, so it always
        // runs on the main thread.
        if (cameraInitied) {
            if (onInitRunnable != null) {
                AndroidUtilities.runOnUIThread(onInitRunnable);
            }
            return;
        }
        // A runnable that is already waiting is not added twice, so it runs once per scan.
        if (onInitRunnable != null && !onFinishCameraInitRunnables.contains(onInitRunnable)) {
            onFinishCameraInitRunnables.add(onInitRunnable);
        }
        // A scan is already under way; the runnable added above will run when it ends.
        if (loadingCameras) {
            return;
        }
        loadingCameras = true;
        threadPool.execute(() -> {
            ArrayList<CameraInfo> result = new ArrayList<>();
            try {
                // Each camera is opened in turn on the worker; one that fails to open or to report
                // its parameters is logged and left out, so the list can be shorter than the
                // count, or empty.
                int count = Camera.getNumberOfCameras();
                Camera.CameraInfo info = new Camera.CameraInfo();
                for (int a = 0; a < count; a++) {
                    try {
                        Camera.getCameraInfo(a, info);
                        CameraInfo cameraInfo = new CameraInfo(a, info.facing);
                        Camera camera = Camera.open(cameraInfo.cameraId);
                        Camera.Parameters params = camera.getParameters();
                        addSizes(params.getSupportedPreviewSizes(), cameraInfo.previewSizes);
                        addSizes(params.getSupportedPictureSizes(), cameraInfo.pictureSizes);
                        // Released at once because the scan only needs the parameters; sessions
                        // open the camera again later.
                        camera.release();
                        result.add(cameraInfo);
                    } catch (Exception e) {
                        FileLog.e(e);
                    }
                }
            } catch (Exception e) {
                FileLog.e(e);
            }
            // Published on the main thread; the waiting runnables are copied and the list cleared
            // before any of them runs, so the list is already empty while they run.
            AndroidUtilities.runOnUIThread(() -> {
                cameraInfos = result;
                cameraInitied = true;
                loadingCameras = false;
                ArrayList<Runnable> runnables = new ArrayList<>(onFinishCameraInitRunnables);
                onFinishCameraInitRunnables.clear();
                for (Runnable runnable : runnables) {
                    runnable.run();
                }
            });
        });
    }

    /**
     * Appends the sizes to out and re-sorts the whole list by area, largest first; a null list
     * from the parameters leaves out unchanged.
     */
    private static void addSizes(List<Camera.Size> sizes, ArrayList<Size> out) {
        if (sizes == null) {
            return;
        }
        for (Camera.Size size : sizes) {
            out.add(new Size(size.width, size.height));
        }
        out.sort(CameraController::compareSizes);
    }

    public boolean isCameraInitied() {
        // False before the scan ends and also after a scan that found no camera.
        return cameraInitied && cameraInfos != null && !cameraInfos.isEmpty();
    }

    public ArrayList<CameraInfo> getCameras() {
        return cameraInfos;
    }

    /** Larger sizes first. */
    public static int compareSizes(Size a, Size b) {
        // Areas are multiplied as longs so large sizes cannot overflow int; b is compared with a
        // to sort descending, e.g. 1920x1080 (2073600) against 1280x720 (921600) gives a negative
        // result, putting 1920x1080 first.
        return Long.compare((long) b.getWidth() * b.getHeight(), (long) a.getWidth() * a.getHeight());
    }

    /** Nothing of the tree reads whether a session runs, so these keep no state. */
    public static void onSessionStarted(CameraController controller, CameraSession session) {
    }

    public static void onSessionStopped(CameraController controller, CameraSession session) {
    }

    /** Opens the session's camera and shows its preview on the texture. */
    public void open(CameraSession session, SurfaceTexture texture, Runnable callback) {
        // Without a session or a texture nothing is queued and the callback never runs.
        if (session == null || texture == null) {
            return;
        }
        threadPool.execute(() -> {
            CameraInfo info = session.cameraInfo;
            try {
                // A camera already opened for this CameraInfo is reused, so calling open again
                // only reapplies the sizes and restarts the preview.
                if (info.camera == null) {
                    info.camera = Camera.open(info.cameraId);
                }
                Camera.Parameters params = info.camera.getParameters();
                // A null size leaves the camera's own setting in place.
                if (session.previewSize != null) {
                    params.setPreviewSize(session.previewSize.getWidth(), session.previewSize.getHeight());
                }
                if (session.pictureSize != null) {
                    params.setPictureSize(session.pictureSize.getWidth(), session.pictureSize.getHeight());
                }
                info.camera.setParameters(params);
                info.camera.setPreviewTexture(texture);
                info.camera.startPreview();
                // The callback runs only after the preview has started; on any failure it is
                // skipped.
                if (callback != null) {
                    AndroidUtilities.runOnUIThread(callback);
                }
            } catch (Exception e) {
                FileLog.e(e);
                // On failure the camera is released and set to null, so a later open starts from a
                // fresh Camera.open.
                releaseCamera(info);
            }
        });
    }

    public void startPreview(CameraSession session) {
        if (session == null) {
            return;
        }
        threadPool.execute(() -> {
            // The camera is read on the worker, after any open or close queued earlier has run; if
            // none is open the call does nothing.
            Camera camera = session.cameraInfo.camera;
            try {
                if (camera != null) {
                    camera.startPreview();
                }
            } catch (Exception e) {
                FileLog.e(e);
            }
        });
    }

    public void stopPreview(CameraSession session) {
        if (session == null) {
            return;
        }
        threadPool.execute(() -> {
            Camera camera = session.cameraInfo.camera;
            try {
                if (camera != null) {
                    camera.stopPreview();
                }
            } catch (Exception e) {
                FileLog.e(e);
            }
        });
    }

    public void close(CameraSession session, Runnable afterClose) {
        if (session == null) {
            return;
        }
        threadPool.execute(() -> {
            // Queued behind earlier tasks, so a close issued right after an open still runs after
            // it, and afterClose runs on the main thread after the camera is released.
            releaseCamera(session.cameraInfo);
            if (afterClose != null) {
                AndroidUtilities.runOnUIThread(afterClose);
            }
        });
    }

    /**
     * Stops the preview and detaches the buffer callback before release; the field is cleared even
     * if one of those calls throws, so the same camera is not released again through this info.
     */
    private static void releaseCamera(CameraInfo info) {
        if (info.camera != null) {
            try {
                info.camera.stopPreview();
                info.camera.setPreviewCallbackWithBuffer(null);
                info.camera.release();
            } catch (Exception e) {
                FileLog.e(e);
            }
            info.camera = null;
        }
    }

    /** Records the camera's video (and the microphone) into the file until stopVideoRecording. */
    public static void startVideoRecording(CameraController controller, Camera camera, CameraSession session, boolean mirror,
                                           File path, CameraInfo info, VideoTakeCallback callback, Runnable onVideoStartRecord) {
        MediaRecorder recorder = null;
        try {
            // The app's lock on the camera must be lifted before MediaRecorder can use it;
            // reconnect in the failure path below and in stopVideoRecording takes it back.
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            // The sources must be set before the profile, and the output file before prepare,
            // which must come before start; MediaRecorder throws if this order is broken.
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            // The high-quality profile for this camera id sets the format, codecs, frame size and
            // bit rates in one call.
            recorder.setProfile(CamcorderProfile.get(info.cameraId, CamcorderProfile.QUALITY_HIGH));
            recorder.setOutputFile(path.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            // The controller's fields are filled only after start succeeds, so a failed start
            // leaves the earlier values as they were; this method runs on the calling thread, not
            // the worker.
            controller.recorder = recorder;
            controller.recordedFile = path.getAbsolutePath();
            controller.recordStartTime = SystemClock.elapsedRealtime();
            controller.onVideoTakeCallback = callback;
            if (onVideoStartRecord != null) {
                AndroidUtilities.runOnUIThread(onVideoStartRecord);
            }
        } catch (Exception e) {
            FileLog.e(e);
            // The recorder built here is released, since the controller does not hold it.
            if (recorder != null && controller.recorder != recorder) {
                recorder.release();
            }
            try {
                // Gives the camera back to the app after unlock; a failure here is ignored.
                camera.reconnect();
            } catch (Exception ignore) {
            }
        }
    }

    /** Ends the recording; unless abandoned, the callback gets the file and its length. */
    public void stopVideoRecording(CameraSession session, boolean abandon, boolean fromPause) {
        // Taking and clearing the recorder first makes a second call, or a call with no recording,
        // return at once.
        MediaRecorder tempRecorder = recorder;
        recorder = null;
        if (tempRecorder == null) {
            return;
        }
        // Measured before stop, from the time taken just after recorder.start succeeded.
        long duration = SystemClock.elapsedRealtime() - recordStartTime;
        try {
            // stop can throw, for example when no data was recorded; the error is logged and the
            // recorder is still released.
            tempRecorder.stop();
        } catch (Exception e) {
            FileLog.e(e);
        }
        tempRecorder.release();
        // The camera is relocked for the app and its preview restarted, since the recorder had
        // taken it over.
        if (session != null && session.cameraInfo.camera != null) {
            try {
                session.cameraInfo.camera.reconnect();
                session.cameraInfo.camera.startPreview();
            } catch (Exception e) {
                FileLog.e(e);
            }
        }
        // The callback is cleared whether or not it runs, so an abandoned recording never reports
        // later; the file name is copied into a local so the posted call reports this recording's
        // file.
        VideoTakeCallback callback = onVideoTakeCallback;
        onVideoTakeCallback = null;
        if (!abandon && callback != null) {
            String file = recordedFile;
            AndroidUtilities.runOnUIThread(() -> callback.onFinishVideoRecording(file, duration));
        }
    }
}
