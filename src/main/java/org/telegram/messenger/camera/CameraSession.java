/*
 * Holds an open camera's chosen sizes and its flash mode, which starts at off. The flash mode is
 * stored even when no camera is open or the mode cannot be applied, and getNextFlashMode cycles
 * from it through off, auto and on, skipping modes the open camera does not list.
 */
package org.telegram.messenger.camera;

import android.hardware.Camera;

/** A camera in use: the camera, the sizes chosen for it and its flash mode. */
public class CameraSession {

    public final CameraInfo cameraInfo;
    public final Size previewSize;
    public final Size pictureSize;
    private String currentFlashMode = Camera.Parameters.FLASH_MODE_OFF;

    public CameraSession(CameraInfo info, Size preview, Size picture) {
        cameraInfo = info;
        previewSize = preview;
        pictureSize = picture;
    }

    public void setCurrentFlashMode(String mode) {
        currentFlashMode = mode;
        Camera camera = cameraInfo.camera;
        if (camera != null) {
            try {
                Camera.Parameters params = camera.getParameters();
                // Applied only when the camera lists the mode; otherwise the camera keeps its mode
                // while currentFlashMode still records the request.
                if (params.getSupportedFlashModes() != null && params.getSupportedFlashModes().contains(mode)) {
                    params.setFlashMode(mode);
                    camera.setParameters(params);
                }
            } catch (Exception e) {
                org.telegram.messenger.FileLog.e(e);
            }
        }
    }

    /** The flash mode after the current one, among off, auto and on as the camera offers them. */
    public String getNextFlashMode() {
        java.util.List<String> modes = null;
        Camera camera = cameraInfo.camera;
        if (camera != null) {
            try {
                modes = camera.getParameters().getSupportedFlashModes();
            } catch (Exception ignore) {
            }
        }
        String[] order = {Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_AUTO, Camera.Parameters.FLASH_MODE_ON};
        // A current mode outside the three gives -1, so the loop starts at off. Adding
        // order.length keeps the index non-negative; e.g. from on (2), a=1 gives (2+1+3)%3 = 0,
        // off, and if off is not listed a=2 gives auto.
        int index = java.util.Arrays.asList(order).indexOf(currentFlashMode);
        for (int a = 1; a <= order.length; a++) {
            String next = order[(index + a + order.length) % order.length];
            // With no open camera the list is null and the next mode in the cycle is taken as is.
            if (modes == null || modes.contains(next)) {
                return next;
            }
        }
        // Reached only when the camera lists none of the three modes.
        return currentFlashMode;
    }

    public String getCurrentFlashMode() {
        return currentFlashMode;
    }

}
