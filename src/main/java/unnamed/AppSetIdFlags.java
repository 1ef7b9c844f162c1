/*
 * Declares two remote flags: whether a timeout applies to fetching app set ID info (default
 * false), and that timeout in milliseconds (default 2000).
 */
package unnamed;

public abstract class AppSetIdFlags {
    public static final FlagConfig appSetIdTimeoutEnabled = FlagConfig.ofBoolean("gads:timeout_for_app_set_id_info_gmscore:enabled", false);

    public static final FlagConfig appSetIdTimeoutMillis = FlagConfig.ofLong(2000L, "gads:timeout_for_app_set_id_info_gmscore:millis");
}
