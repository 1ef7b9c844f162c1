package unnamed;

import android.content.SharedPreferences;

import org.telegram.tgnet.TLRPC;

/**
 * A setting kept under one key in the preferences: it takes a value sent as JSON, drops its stored
 * override, and reads its stored value back.
 */
public abstract class PrefBase {
    public final String key;

    public PrefBase(String key) {
        this.key = key;
    }

    public final String getKey() {
        return key;
    }

    /** Takes the sent value into the editor; true when the setting's value changed. */
    public abstract boolean applyJsonValue(SharedPreferences.Editor editor, TLRPC.JSONValue value);

    /** Drops the stored override from the editor; true when the setting's value changed. */
    public abstract boolean resetOverride(SharedPreferences.Editor editor);

    /** Reads the stored value, if any, from the preferences. */
    public abstract void readFrom(SharedPreferences prefs);
}
