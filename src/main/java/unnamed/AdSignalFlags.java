/*
 * Holds one boolean flag config for signals collection on service, enabled by default.
 */
package unnamed;

public abstract class AdSignalFlags {
    public static final FlagConfig signalsCollectionFlag = FlagConfig.ofBoolean("gads:signals_collection_on_service:enabled", true);
}
