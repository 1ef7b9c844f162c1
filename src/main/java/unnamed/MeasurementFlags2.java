/*
 * Registers one boolean measurement flag, defaulting to true, through the shared flag factory.
 */
package unnamed;

public final class MeasurementFlags2 {
    public static final BooleanConfigItem enableFixBackgroundEngagement = MeasurementFlagRegistry.factory.createFlag("measurement.client.sessions.enable_fix_background_engagement", true);
}
