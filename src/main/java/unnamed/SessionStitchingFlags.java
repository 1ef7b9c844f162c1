/*
 * Holds the measurement flag for session stitching tokens, which defaults to false.
 */
package unnamed;

public final class SessionStitchingFlags {
    public static final BooleanConfigItem sessionStitchingTokenEnabled = MeasurementFlagRegistry.factory.createFlag("measurement.session_stitching_token_enabled", false);
}
