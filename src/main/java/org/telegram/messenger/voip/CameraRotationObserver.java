/*
 * Sits between a camera capturer and its downstream observer, rewriting each frame's rotation from
 * the display rotation and, while capture runs, a sensor orientation from an OrientationHelper.
 * onCapturerStarted starts that helper on success and onCapturerStopped stops it, and the same
 * lock guards the helper in onFrameCaptured. Each frame also publishes the orientation it used to
 * static fields of OrientationHelper.
 */
package org.telegram.messenger.voip;

import android.content.Context;
import android.view.Surface;
import android.view.WindowManager;

import org.telegram.messenger.ApplicationLoader;
import org.webrtc.CapturerObserver;
import org.webrtc.VideoFrame;

import unnamed.CameraConfig;

// Wraps a CapturerObserver and adjusts the rotation of every captured frame
// to the device orientation and the display rotation.
final class CameraRotationObserver implements CapturerObserver {

    private final CapturerObserver target;

    /**
     * Volatile so setFrontFacing from another thread takes effect on the next frame; each frame
     * reads it once, so both mirror steps agree.
     */
    private volatile boolean frontFacing;
    private OrientationHelper orientationHelper;

    public CameraRotationObserver(CapturerObserver target, boolean frontFacing) {
        this.target = target;
        this.frontFacing = frontFacing;
    }
    private static int getDisplayRotation() {
        WindowManager wm = (WindowManager) ApplicationLoader.applicationContext.getSystemService(Context.WINDOW_SERVICE);
        switch (wm.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90: return 90;
            case Surface.ROTATION_180: return 180;
            case Surface.ROTATION_270: return 270;
            default: return 0;
        }
    }

    @Override
    public void onCapturerStarted(boolean success) {
        if (success) {
            synchronized (this) {
                if (orientationHelper == null) {
                    orientationHelper = new OrientationHelper();
                    orientationHelper.start();
                }
            }
        }
        target.onCapturerStarted(success);
    }

    @Override
    public void onCapturerStopped() {
        synchronized (this) {
            if (orientationHelper != null) {
                orientationHelper.stop();
                orientationHelper = null;
            }
        }
        target.onCapturerStopped();
    }

    @Override
    public void onFrameCaptured(VideoFrame frame) {
        boolean front = frontFacing;
        int rotation = getDisplayRotation();
        // For the back camera the display rotation is reversed, so a display at 90 gives 270.
        if (!front) rotation = (360 - rotation) % 360;
        int orientation = 0;
        synchronized (this) {
            // An orientation override or a stopped capture leaves orientation at 0.
            if (CameraConfig.orientationOverride == null && orientationHelper != null) {
                orientation = orientationHelper.getOrientation();
            }
        }
        OrientationHelper.cameraOrientation = orientation;
        if (front) orientation = (360 - orientation) % 360;
        OrientationHelper.cameraRotation = orientation;
        // Adding 360 before the last modulo turns Java's negative remainders positive: back
        // camera, display 90 (rotation 270), orientation 0 and frame 90 give -180, then 180.
        int newRotation = (((frame.getRotation() - rotation) + orientation) % 360 + 360) % 360;
        // Frames whose rotation already matches go through untouched; the others are rewrapped
        // with the same buffer and timestamp.
        if (newRotation == frame.getRotation()) {
            target.onFrameCaptured(frame);
        } else {
            target.onFrameCaptured(new VideoFrame(frame.getBuffer(), newRotation, frame.getTimestampNs()));
        }
    }
    public void setFrontFacing(boolean frontFacing) {
        this.frontFacing = frontFacing;
    }
}
