/*
 * Declares two boolean flag settings under debug-logging keys, each built with the value true.
 */
package unnamed;

public abstract class DebugLoggingFlags {
  public static final FlagConfig DEBUG_LOGGING_ENABLED =
      FlagConfig.ofBoolean("gads:debug_logging_feature:enable", true);

  public static final FlagConfig DEBUG_LOGGING_INTERCEPT_WEB_VIEW =
      FlagConfig.ofBoolean("gads:debug_logging_feature:intercept_web_view", true);
}
