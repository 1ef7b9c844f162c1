package unnamed;

public abstract class AdSignalFlags {
    public static final FlagConfig signalsCollectionFlag = FlagConfig.create("gads:signals_collection_on_service:enabled", true);
}
