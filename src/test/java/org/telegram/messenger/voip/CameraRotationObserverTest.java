/*
 * Checks that CameraRotationObserver passes each captured frame on to its target with the same
 * buffer and timestamp but a new rotation. That rotation is built from the display rotation and
 * the camera facing, plus the device turn read from the accelerometer unless
 * CameraConfig.orientationOverride is set. The test adds the sensor, starts the observer, sends
 * one accelerometer event and then feeds frames, and the override is cleared after each test.
 */
package org.telegram.messenger.voip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.telegram.messenger.ApplicationLoader;
import org.webrtc.CapturerObserver;
import org.webrtc.VideoFrame;

import unnamed.CameraConfig;

@RunWith(RobolectricTestRunner.class)
public class CameraRotationObserverTest {

    /**
     * Records what the observer passes on: the start flag and every forwarded frame in order, so
     * frames.get(n) is the n-th capture.
     */
    private static final class Target implements CapturerObserver {
        final List<VideoFrame> frames = new ArrayList<>();
        boolean started;

        @Override
        public void onCapturerStarted(boolean success) {
            started = success;
        }

        @Override
        public void onCapturerStopped() {
        }

        @Override
        public void onFrameCaptured(VideoFrame frame) {
            frames.add(frame);
        }
    }

    @After
    public void clearOverride() {
        CameraConfig.orientationOverride = null;
    }

    @Test
    public void turnsFramesByTheDisplayRotation() {
        Display display = ((WindowManager) ApplicationLoader.applicationContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // The display sits at ROTATION_90, and the frame below also carries 90.
        Shadows.shadowOf(display).setRotation(Surface.ROTATION_90);
        CameraConfig.orientationOverride = 0;
        Target target = new Target();
        CameraRotationObserver observer = new CameraRotationObserver(target, false);
        SensorManager sensors = (SensorManager) ApplicationLoader.applicationContext.getSystemService(Context.SENSOR_SERVICE);
        // The shadow accelerometer is registered with the sensor manager before the observer is
        // started.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Shadows.shadowOf(sensors).addSensor(accelerometer);
        // Starting the observer passes success on to the target, as target.started shows.
        observer.onCapturerStarted(true);
        assertTrue(target.started);
        // The device is turned to 90 degrees; the orientation override keeps that out.
        Shadows.shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder
                .newBuilder(accelerometer, new float[] {-SensorManager.GRAVITY_EARTH, 0, 0}).build());

        // A bare buffer instance is enough, because the test only checks that the same instance
        // comes out.
        VideoFrame.Buffer buffer = new VideoFrame.Buffer() { };
        // Rotation 90 and timestamp 1234 ns are the input every forwarded frame is compared
        // against.
        VideoFrame frame = new VideoFrame(buffer, 90, 1234L);
        // Back camera: the display's 90 counts as 270, so 90 - 270 gives 180.
        observer.onFrameCaptured(frame);
        assertEquals(180, target.frames.get(0).getRotation());
        // The buffer and timestamp pass through unchanged; only the rotation is replaced.
        assertSame(buffer, target.frames.get(0).getBuffer());
        assertEquals(1234L, target.frames.get(0).getTimestampNs());

        // Front camera: 90 - 90 gives 0.
        observer.setFrontFacing(true);
        observer.onFrameCaptured(frame);
        assertEquals(0, target.frames.get(1).getRotation());
        // Without the override the turn counts, mirrored for the front camera: 90 - 90 + 270.
        CameraConfig.orientationOverride = null;
        observer.onFrameCaptured(frame);
        assertEquals(270, target.frames.get(2).getRotation());
        // The capturer is stopped through the observer to close the start/stop pair begun above.
        observer.onCapturerStopped();
    }
}
