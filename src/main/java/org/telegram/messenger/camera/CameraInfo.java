package org.telegram.messenger.camera;

import android.hardware.Camera;

import java.util.ArrayList;

/** One of the device's cameras: its id, which way it faces and the sizes it offers. */
public class CameraInfo {

    public final int cameraId;
    public final int frontCamera;
    public Camera camera;
    public final ArrayList<Size> pictureSizes = new ArrayList<>();
    public final ArrayList<Size> previewSizes = new ArrayList<>();

    public CameraInfo(int id, int frontFace) {
        cameraId = id;
        frontCamera = frontFace;
    }

    public boolean isFrontface() {
        return frontCamera != 0;
    }
}
