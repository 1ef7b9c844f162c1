/*
 * Holds one boolean config flag, made by the shared factory, that defaults to true.
 */
package unnamed;

public final class MeasurementFlags3 {
    public static final BooleanConfigItem fixStopBundlingBug = MeasurementFlagRegistry.factory.createFlag("measurement.service.fix_stop_bundling_bug", true);
}
