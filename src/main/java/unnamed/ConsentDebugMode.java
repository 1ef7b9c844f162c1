/*
 * Five constants naming consent debug settings, including two geography overrides.
 */
package unnamed;

public enum ConsentDebugMode {
    DEBUG_PARAM_UNKNOWN,
    ALWAYS_SHOW,
    GEO_OVERRIDE_EEA,
    GEO_OVERRIDE_NON_EEA,
    PREVIEWING_DEBUG_MESSAGES
}
