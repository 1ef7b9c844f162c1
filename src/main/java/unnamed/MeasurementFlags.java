/*
 * Registers one boolean measurement flag, defaulting to false, through the registry factory when
 * the class loads.
 */
package unnamed;

public final class MeasurementFlags {
  public static final BooleanConfigItem disableFirebaseInstanceId;
  
  static {
    disableFirebaseInstanceId = MeasurementFlagRegistry.factory.createFlag("measurement.integration.disable_firebase_instance_id", false);
  }
}
