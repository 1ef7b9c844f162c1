package unnamed;

/**
 * Camera settings shared by the call capturers. orientationOverride, when set, makes
 * CameraRotationObserver take the device orientation as 0 instead of following the sensor.
 */
public final class CameraConfig {
    public static volatile Integer orientationOverride;
}
