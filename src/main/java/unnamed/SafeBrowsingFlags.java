package unnamed;

public abstract class SafeBrowsingFlags {
    public static final FlagConfig safeBrowsingDebug =
            FlagConfig.create("gads:safe_browsing:debug", false);
}
