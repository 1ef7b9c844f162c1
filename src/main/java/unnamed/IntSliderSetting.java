package unnamed;

import java.util.function.IntSupplier;

/**
 * A built int setting of the remote config: its key, the supplier of its default, its bounds, the
 * value it is reset to and its description.
 */
public final class IntSliderSetting {
    public final String key;
    public final IntSupplier defaultSupplier;
    public final int min;
    public final int max;
    public final Integer resetValue;
    public final String description;

    public IntSliderSetting(String key, IntSupplier defaultSupplier, int min, int max, Integer resetValue, String description) {
        this.key = key;
        this.defaultSupplier = defaultSupplier;
        this.min = min;
        this.max = max;
        this.resetValue = resetValue;
        this.description = description;
    }
}
