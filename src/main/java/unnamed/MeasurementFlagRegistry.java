package unnamed;

/**
 * Makes the measurement client's boolean flags, each with its name and default; the callers give
 * no field type.
 */
public final class MeasurementFlagRegistry {
    public static final MeasurementFlagRegistry factory = new MeasurementFlagRegistry();

    public final BooleanConfigItem createFlag(String name, boolean defaultValue) {
        return new BooleanConfigItem(name, null, defaultValue);
    }
}
