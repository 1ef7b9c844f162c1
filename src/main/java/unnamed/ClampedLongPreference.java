/*
 * Holds a long setting clamped to [minValue, maxValue] that a JSON number can override, persisted
 * in SharedPreferences under getKey(). An override lives in pendingValue, and dirty marks it
 * active. Without an override, currentValue falls back to the clamped default supplier. readFrom
 * loads an override from storage, applyJsonValue sets and writes one, and resetOverride drops it
 * only when syncMode is 2.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.function.LongSupplier;

import org.telegram.tgnet.TLRPC;

public abstract class ClampedLongPreference extends PrefBase {

    public final LongSupplier defaultSupplier;
    public final long minValue;
    public final long maxValue;
    public final int syncMode;

    /**
     * Both fields are volatile and pendingValue is written before dirty, so a thread that sees
     * dirty as true also sees the matching value.
     */
    public volatile boolean dirty;
    public volatile long pendingValue;

    public ClampedLongPreference(String keyBase, LongSupplier defaultSupplier, long minValue, long maxValue, int syncMode) {
        super(keyBase);
        this.defaultSupplier = defaultSupplier;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.syncMode = syncMode;
    }

    public final long currentValue() {
        return dirty ? pendingValue : Math.max(minValue, Math.min(maxValue, defaultSupplier.getAsLong()));
    }

    @Override
    public final boolean applyJsonValue(SharedPreferences.Editor editor, TLRPC.JSONValue value) {
        if (!(value instanceof TLRPC.TL_jsonNumber val)) {
            return false;
        }

        // only whole numbers inside the long range are accepted
        final double rounded = Math.rint(val.value);
        if (rounded != val.value || rounded < -9.223372036854776E18 || rounded >= 9.223372036854776E18) {
            return false;
        }

        // With range 0..100, an input of 250 clamps to 100. A result equal to the current
        // effective value returns false and writes nothing.
        final long newValue = Math.max(minValue, Math.min(maxValue, (long) rounded));
        if (newValue == currentValue()) return false;

        pendingValue = newValue;
        dirty = true;
        editor.putLong(getKey(), newValue);
        return true;
    }

    @Override
    public final boolean resetOverride(SharedPreferences.Editor editor) {
        if (syncMode == 2 && dirty) {
            final long applied = pendingValue;
            dirty = false;
            editor.remove(getKey());
            // Returns true only when removing the override changes the effective value, meaning
            // the override differed from the clamped default.
            return applied != currentValue();
        }
        return false;
    }

    @Override
    public final void readFrom(SharedPreferences prefs) {
        try {
            if (prefs.contains(getKey())) {
                pendingValue = Math.max(minValue, Math.min(maxValue, prefs.getLong(getKey(), 0)));
                dirty = true;
            } else {
                dirty = false;
            }
        } catch (ClassCastException ex) {
            Logger2.error(ex);
            dirty = false;
        }
    }
}
