/*
 * Registers one boolean measurement flag with default false when the class initializes.
 */
package unnamed;

public final class SgtmFlags {
    public static final BooleanConfigItem uploadOnBackgrounded;

    static {
        uploadOnBackgrounded = MeasurementFlagRegistry.factory.createFlag("measurement.sgtm.client.upload_on_backgrounded.dev", false);
    }
}
