/*
 * Declares three boolean flags as shared static constants, each built by FlagConfig.ofBoolean from
 * a string key with a default of false.
 */
package unnamed;

public abstract class AdLoadingFlags {
   public static final FlagConfig forceDynamiteLoadingEnabled = FlagConfig.ofBoolean("gad:force_dynamite_loading_enabled", false);
   public static final FlagConfig forceLocalLoadingEnabled = FlagConfig.ofBoolean("gad:force_local_loading_enabled", false);
   public static final FlagConfig writeCsiToFile = FlagConfig.ofBoolean("gads:sdk_csi_write_to_file", false);
}
