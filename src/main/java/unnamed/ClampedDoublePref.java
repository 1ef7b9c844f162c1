/*
 * A double preference kept within [minValue, maxValue] and updated from server JSON numbers. The
 * value is stored in SharedPreferences as raw long bits and read back with a float fallback.
 * applyJsonValue and resetOverride only stage changes in the editor they are given and return
 * whether anything changed, so committing is left to the caller. currentValue is volatile, so
 * other threads see the latest value.
 */
package unnamed;

import android.content.SharedPreferences;

import org.telegram.messenger.FileLog;
import org.telegram.tgnet.TLRPC;

public final class ClampedDoublePref extends PrefBase {
    public final double defaultValue;
    public final double minValue;
    public final double maxValue;
    /**
     * Smallest change applyJsonValue will accept. When it is zero, any difference is stored.
     */
    public final double tolerance;
    /**
     * resetOverride removes the stored value only when this is 2. Other values make it a no-op.
     */
    public final int applyMode;
    public volatile double currentValue;

    public ClampedDoublePref(String key, double defaultValue, double minValue, double maxValue, double tolerance, int applyMode) {
        super(key);

        this.defaultValue = defaultValue;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.tolerance = tolerance;
        this.applyMode = applyMode;
        this.currentValue = defaultValue;
    }

    @Override
    public final boolean applyJsonValue(SharedPreferences.Editor editor, TLRPC.JSONValue value) {
        if (value instanceof TLRPC.TL_jsonNumber) {
            double val = ((TLRPC.TL_jsonNumber)value).value;

            // NaN would pass through Math.min and Math.max unchanged, so non-finite numbers are
            // rejected here, before clamping.
            if (!Double.isNaN(val) && !Double.isInfinite(val)) {
                // Example: min 0, max 1 and incoming 1.7 give 1.0, while incoming -3 gives 0.
                double clamped = Math.max(this.minValue, Math.min(this.maxValue, val));

                // With tolerance 0.01, current 0.5 and incoming 0.505, the change is ignored and
                // false is returned. Incoming 0.52 is stored.
                if (clamped != this.currentValue && !(Math.abs(clamped - this.currentValue) < this.tolerance)) {
                    this.currentValue = clamped;

                    // Stored as raw long bits, which readFrom decodes with longBitsToDouble.
                    editor.putLong(this.getKey(), Double.doubleToRawLongBits(clamped));

                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public final boolean resetOverride(SharedPreferences.Editor editor) {
        if (this.applyMode == 2 && this.currentValue != this.defaultValue) {
            this.currentValue = this.defaultValue;

            editor.remove(this.getKey());

            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void readFrom(SharedPreferences prefs) {
        // A missing key restores the default instead of keeping a value loaded earlier.
        if (!prefs.contains(this.getKey())) {
            this.currentValue = this.defaultValue;

            return;
        }

        try {
            // getLong throws ClassCastException when the key holds another type, such as a float,
            // which is handled below.
            double value = Double.longBitsToDouble(prefs.getLong(this.getKey(), 0L));
            double clamped = Math.max(this.minValue, Math.min(this.maxValue, value));

            this.currentValue = clamped;
        } catch (ClassCastException exception) {
            try {
                double value = prefs.getFloat(
                    this.getKey(),
                    (float)this.defaultValue
                );
                double clamped = Math.max(this.minValue, Math.min(this.maxValue, value));

                this.currentValue = clamped;
            } catch (ClassCastException exception2) {
                // Any other stored type is logged and falls back to the default.
                FileLog.logError(exception2);

                this.currentValue = this.defaultValue;
            }
        }
    }

    @Override
    public final String toString() {
        return this.key + "=" + this.currentValue;
    }
}
