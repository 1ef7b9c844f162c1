/*
 * Keeps one float setting both in memory and in SharedPreferences: readFrom loads it,
 * applyJsonValue takes a JSON number and stages it in an editor, and resetOverride, in mode 2
 * only, drops the stored key and restores the default.
 */
package unnamed;

import android.content.SharedPreferences;

import org.telegram.tgnet.TLRPC;

public final class FloatPreference extends PrefBase {
    public final float defaultValue;
    public final int mode;
    /**
     * Volatile, so a value written on one thread is seen by readers on other threads.
     */
    public volatile float value;

    @Override
    public final boolean applyJsonValue(SharedPreferences.Editor editor, TLRPC.JSONValue value) {
        if (value instanceof TLRPC.TL_jsonNumber) {
            // The double is narrowed to float first; a double beyond float range becomes infinite
            // and is rejected by the check below.
            float max = (float) ((TLRPC.TL_jsonNumber) value).value;
            if (!Float.isNaN(max) && !Float.isInfinite(max)) {
                float max1 = Math.max(-3.4028235E38f, Math.min(Float.MAX_VALUE, max));
                // An equal value returns false and leaves the editor untouched.
                if (max1 != this.value) {
                    this.value = max1;
                    editor.putFloat(getKey(), max1);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean resetOverride(SharedPreferences.Editor editor) {
        if (this.mode == 2 && this.value != this.defaultValue) {
            this.value = this.defaultValue;
            editor.remove(getKey());
            return true;
        }
        return false;
    }

    @Override
    public final void readFrom(SharedPreferences sharedPreferences) {
        try {
            // getFloat throws ClassCastException when the key holds another type, and the catch
            // then falls back to the default.
            this.value = Math.max(-3.4028235E38f, Math.min(Float.MAX_VALUE, sharedPreferences.getFloat(getKey(), this.defaultValue)));
        } catch (ClassCastException e) {
            Logger2.error(e);
            this.value = this.defaultValue;
        }
    }

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }

    public final float getValue() {
        return this.value;
    }

    public FloatPreference(String key, int mode, float defaultValue) {
        super(key);
        this.defaultValue = defaultValue;
        this.value = defaultValue;
        this.mode = mode;
    }
}
