/*
 * Tracks device tilt relative to a starting pose and repaints registered views. The constructor
 * picks the game rotation vector sensor, or the plain rotation vector if that is missing.
 * onSensorChanged turns each reading into orientation angles in the current display's frame and
 * subtracts a baseline. The baseline is captured on the first valid reading and again after each
 * display rotation change. pitch and roll are then updated from those offsets, and every view key
 * in views is invalidated. unregister stops listening and resets the baseline and angles to zero.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import java.util.Set;
import java.util.WeakHashMap;

public final class OrientationTracker implements SensorEventListener {
    public static OrientationTracker instance;
    public float pitch;
    public float roll;
    public boolean registered;
    public boolean baselineSet;
    public float baseRoll;
    public float basePitch;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Weak keys: views to redraw on each reading, dropped once nothing else references them.
     */
    public final WeakHashMap views = new WeakHashMap<>();
    public final float[] rotationMatrix = new float[9];
    public final float[] remappedMatrix = new float[9];
    public final float[] orientation = new float[3];
    /**
     * -1 matches no display rotation, so the first reading always records the rotation and resets
     * the baseline.
     */
    public int lastRotation = -1;
    public final OrientationRegisterTask listener = new OrientationRegisterTask(this);
    public final SensorManager sensorManager;
    public final WindowManager windowManager;
    public final Sensor sensor;

    public OrientationTracker(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // sensor stays null when there is no SensorManager or when neither rotation sensor is
        // available.
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR);
        if (sensor == null && sensorManager != null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        }
        this.sensor = sensor;
    }

    public final void unregister() {
        if (registered) {
            sensorManager.unregisterListener(this);
        }
        baselineSet = false;
        registered = false;
        // Also removes any pending listener task from the main-thread handler.
        handler.removeCallbacks(listener);
        roll = 0.0F;
        pitch = 0.0F;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        float[] values = sensorEvent.values;
        final float[] rotationMatrix = this.rotationMatrix;
        SensorManager.getRotationMatrixFromVector(rotationMatrix, values);
        int rotation = windowManager.getDefaultDisplay().getRotation();
        if (lastRotation != rotation) {
            baselineSet = false;
            lastRotation = rotation;
        } else {
            rotation = lastRotation;
        }
        // remap the axes to the current display rotation
        int axisX;
        int axisY;
        // For example, at ROTATION_90 the screen's x follows the device's y axis and the screen's
        // y follows the device's -x axis.
        if (rotation == Surface.ROTATION_90) {
            axisX = SensorManager.AXIS_Y;
            axisY = SensorManager.AXIS_MINUS_X;
        } else if (rotation == Surface.ROTATION_180) {
            axisX = SensorManager.AXIS_MINUS_X;
            axisY = SensorManager.AXIS_MINUS_Y;
        } else if (rotation == Surface.ROTATION_270) {
            axisX = SensorManager.AXIS_MINUS_Y;
            axisY = SensorManager.AXIS_X;
        } else {
            axisX = SensorManager.AXIS_X;
            axisY = SensorManager.AXIS_Y;
        }
        final float[] remappedMatrix = this.remappedMatrix;
        SensorManager.remapCoordinateSystem(rotationMatrix, axisX, axisY, remappedMatrix);
        final float[] orientation = this.orientation;
        SensorManager.getOrientation(remappedMatrix, orientation);
        // A NaN angle skips the reading entirely, leaving the baseline and the values unchanged.
        if (Float.isNaN(orientation[1]) || Float.isNaN(orientation[2])) {
            return;
        }
        if (!baselineSet) {
            baseRoll = orientation[1];
            basePitch = orientation[2];
            baselineSet = true;
        }
        // IEEEremainder by 2π wraps the difference into -π..π. For example, 3.1 against a baseline
        // of -3.1 gives about -0.08, not 6.2.
        float offsetX = ResourceUtils2.clampRatio((float) Math.IEEEremainder(orientation[2] - basePitch, 6.283185307179586), 0.45F, 1.0F, -1.0F);
        float offsetY = ResourceUtils2.clampRatio((float) Math.IEEEremainder(orientation[1] - baseRoll, 6.283185307179586), 0.45F, 1.0F, -1.0F);
        final float lastPitch = this.pitch;
        // The new pitch is computed from the wrapped offset and the previous pitch with factor
        // 0.12, and roll is computed the same way.
        this.pitch = ViewUtils2.mapRange(offsetX, lastPitch, 0.12F, lastPitch);
        final float lastRoll = this.roll;
        this.roll = ViewUtils2.mapRange(offsetY, lastRoll, 0.12F, lastRoll);
        for (View view : (Set<View>) views.keySet()) {
            view.invalidate();
        }
    }
}
