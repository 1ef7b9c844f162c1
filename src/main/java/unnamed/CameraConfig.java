package unnamed;

/**
 * Camera settings shared by the call capturers. orientationOverride, when set, stands for the
 * device orientation, so CameraRotationObserver stops following the sensor.
 */
public final class CameraConfig {
    public static volatile Integer orientationOverride;
}
