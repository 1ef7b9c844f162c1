/*
 * Holds one shared boolean flag, built once by the registry factory with a default of false.
 */
package unnamed;

public final class DefaultsHolder {

   public static final BooleanConfigItem EMPTY_KEY = MeasurementFlagRegistry.factory.createFlag("", false);
}
