/*
 * Shows a camera's preview in a TextureView that fills the view, choosing the front or back
 * camera. Once the texture is available it waits for the controller's camera scan, picks a camera
 * and sizes, builds a CameraSession and asks the controller to open it; initied turns true only
 * when the preview has started. Switching cameras, losing the texture or destroy closes the
 * session, and the next initCamera builds a new one. Zoom and focus change the open camera
 * directly on the calling thread.
 */
package org.telegram.messenger.camera;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RenderNode;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;

import org.telegram.messenger.FileLog;

/** Shows the preview of the front or back camera and runs the camera session behind it. */
public class CameraView extends FrameLayout implements TextureView.SurfaceTextureListener {

    public interface CameraViewDelegate {
        void onCameraInit();
    }

    private final TextureView textureView;
    private boolean isFrontface;
    /**
     * Set on the main thread by the open callback and reset whenever the session is closed or
     * switched.
     */
    private boolean initied;
    private CameraSession cameraSession;
    /**
     * The chosen preview size; stays at zero until a camera with preview sizes is chosen.
     */
    private int videoWidth;
    private int videoHeight;

    public CameraView(Context context, boolean frontface, boolean lazy) {
        super(context, null);
        isFrontface = frontface;
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public TextureView getTextureView() {
        return textureView;
    }

    public boolean isInited() {
        return initied;
    }

    public boolean isFrontface() {
        return isFrontface;
    }

    public boolean hasFrontFaceCamera() {
        // False until the controller's scan has finished, since the list is null before then.
        ArrayList<CameraInfo> cameras = CameraController.getInstance().getCameras();
        if (cameras != null) {
            for (CameraInfo info : cameras) {
                if (info.isFrontface()) {
                    return true;
                }
            }
        }
        return false;
    }

    public CameraSession getCameraSession() {
        return cameraSession;
    }

    public CameraSession getCameraSessionObject() {
        return cameraSession;
    }

    public CameraSession getCameraSessionRecording() {
        return cameraSession;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    /** No blurred copy of the preview is kept. */
    public RenderNode getBlurRenderNode() {
        return null;
    }

    /**
     * The old session's close is queued on the controller's single worker before the new open, so
     * the old camera is released before the other one is opened.
     */
    public void switchCamera() {
        if (cameraSession != null) {
            CameraController.getInstance().close(cameraSession, null);
            cameraSession = null;
        }
        initied = false;
        isFrontface = !isFrontface;
        initCamera();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Starting here means a session is built only once there is a texture to draw into.
        initCamera();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (cameraSession != null) {
            CameraController.getInstance().close(cameraSession, null);
            cameraSession = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself once this returns.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    private void initCamera() {
        CameraController controller = CameraController.getInstance();
        // Before the list is known the scan is started, and initCamera runs again on the main
        // thread afterwards only if at least one camera was found.
        if (!controller.isCameraInitied()) {
            controller.initCamera(() -> {
                if (controller.isCameraInitied()) {
                    initCamera();
                }
            });
            return;
        }
        SurfaceTexture texture = textureView.getSurfaceTexture();
        // A missing texture waits for onSurfaceTextureAvailable, and an existing session is not
        // opened twice.
        if (texture == null || cameraSession != null) {
            return;
        }
        CameraInfo info = null;
        for (CameraInfo cameraInfo : controller.getCameras()) {
            // Keeps the last camera facing the wanted way, falling back to the first camera when
            // none does.
            if (cameraInfo.isFrontface() == isFrontface || info == null) {
                info = cameraInfo;
            }
        }
        if (info == null) {
            return;
        }
        // The preview width closest to the view's width wins; e.g. for a view 1080 wide and widths
        // 1920, 1280 and 640 the gaps are 840, 200 and 440, so 1280 is picked, and on a tie the
        // earlier, larger size wins because the list is sorted largest first.
        Size previewSize = info.previewSizes.isEmpty() ? null : Collections.min(info.previewSizes, (a, b) ->
                Integer.compare(Math.abs(a.getWidth() - getWidth()), Math.abs(b.getWidth() - getWidth())));
        // The largest picture size, since the list is sorted largest first.
        Size pictureSize = info.pictureSizes.isEmpty() ? null : info.pictureSizes.get(0);
        if (previewSize != null) {
            videoWidth = previewSize.getWidth();
            videoHeight = previewSize.getHeight();
        }
        cameraSession = new CameraSession(info, previewSize, pictureSize);
        // initied becomes true on the main thread only after the preview starts; if opening fails
        // it stays false.
        controller.open(cameraSession, texture, () -> initied = true);
    }

    /** Zoom from 0 (none) to 1 (the camera's most). */
    public void setZoom(float value) {
        Camera camera = cameraSession != null ? cameraSession.cameraInfo.camera : null;
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters params = camera.getParameters();
            if (params.isZoomSupported()) {
                // The value is clamped to 0..1, scaled by the camera's zoom steps and truncated;
                // e.g. 0.5 with a maximum of 60 gives 30.
                params.setZoom((int) (Math.max(0, Math.min(1, value)) * params.getMaxZoom()));
                camera.setParameters(params);
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    /** Focuses and meters on the point of the view. */
    public void focusToPoint(int x, int y) {
        Camera camera = cameraSession != null ? cameraSession.cameraInfo.camera : null;
        // A zero-sized view would divide by zero below.
        if (camera == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        try {
            // View pixels are mapped into the camera's area space of -1000..1000 on each axis;
            // e.g. in a 1000x500 view, (250, 250) becomes (-500, 0).
            int cx = x * 2000 / getWidth() - 1000;
            int cy = y * 2000 / getHeight() - 1000;
            // A 200-wide square around that point, clipped to the -1000..1000 bounds.
            Rect area = new Rect(Math.max(-1000, cx - 100), Math.max(-1000, cy - 100), Math.min(1000, cx + 100), Math.min(1000, cy + 100));
            Camera.Parameters params = camera.getParameters();
            ArrayList<Camera.Area> areas = new ArrayList<>();
            // Weight 1000, the largest a camera area accepts.
            areas.add(new Camera.Area(area, 1000));
            // Cameras that accept no focus or metering areas skip that part but still get
            // autofocus.
            if (params.getMaxNumFocusAreas() > 0) {
                params.setFocusAreas(areas);
            }
            if (params.getMaxNumMeteringAreas() > 0) {
                params.setMeteringAreas(areas);
            }
            camera.setParameters(params);
            camera.autoFocus(null);
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    /**
     * The runnable runs at once on the calling thread, before the session's close is queued.
     */
    public void destroy(boolean async, Runnable beforeDestroyRunnable) {
        if (beforeDestroyRunnable != null) {
            beforeDestroyRunnable.run();
        }
        if (cameraSession != null) {
            CameraController.getInstance().close(cameraSession, null);
            cameraSession = null;
        }
        initied = false;
    }
}
