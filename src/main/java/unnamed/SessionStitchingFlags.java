package unnamed;

public final class SessionStitchingFlags {
    public static final BooleanConfigItem sessionStitchingTokenEnabled = FlagFactory.instance.defineBoolean("measurement.session_stitching_token_enabled", false);
}
