/*
 * Holds one static boolean flag made by the registry's factory, defaulting to false.
 */
package unnamed;

public final class LoggerHolder2 {
    public static final BooleanConfigItem logger = MeasurementFlagRegistry.factory.createFlag("", false);
}
