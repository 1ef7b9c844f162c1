/*
 * Builder for an integer slider setting, holding either a fixed value or a supplier, plus a range
 * and an optional default. createSlider turns these into an IntSliderSetting and attaches it to
 * the given store.
 */
package unnamed;

import java.util.function.IntSupplier;

public final class IntSetting2 extends SettingBuilder
{
    public int value;
    public int min;
    public int max;
    public Integer defaultValue;
    public IntSupplier supplier;

    public final IntSliderSetting createSlider(final PendingStore store) {
        IntSupplier supplier;
        // The fixed value is range-checked only when no supplier is set. With min 0 and max 10, a
        // value of 12 passes false to checkValue.
        if ((supplier = this.supplier) == null) {
            final int value = this.value;
            this.checkValue(value >= this.min && value <= this.max, value);
            supplier = new ConstantIntSupplier(this.value);
        }
        final IntSliderSetting setting = new IntSliderSetting(this.getName(), supplier, this.min, this.max, this.defaultValue, this.description);
        this.attach(store, setting);
        return setting;
    }
    
    public final void resetToDefault() {
        // Sets 25 whatever the current range is.
        this.defaultValue = 25;
    }
    
    public final void setRange(final int min, final int max) {
        // Reversed bounds such as 10..5 are reported and the previous range is kept; equal bounds
        // are accepted.
        if (min > max) {
            Logger5.reportInvalid(MathUtils2.concatWithNumbers(min, max, "range ", ".."));
            return;
        }
        this.min = min;
        this.max = max;
    }
    
    public final void setValue(final int value) {
        this.value = value;
        // Clearing the supplier makes createSlider use this fixed value.
        this.supplier = null;
    }
}
