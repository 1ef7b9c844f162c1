/*
 * Holds one boolean flag for safe-browsing debugging, which is off by default.
 */
package unnamed;

public abstract class SafeBrowsingFlags {
    public static final FlagConfig safeBrowsingDebug =
            FlagConfig.ofBoolean("gads:safe_browsing:debug", false);
}
