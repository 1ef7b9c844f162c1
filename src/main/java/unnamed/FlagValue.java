package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayList;

import org.json.JSONObject;

public final class FlagValue {

    public final Object defaultValue;

    public final Object alternateValue;

    public final byte origin;

    public final String key;

    // 0 boolean, 1 int, 2 long, 3 float, anything else string
    public byte valueType;

    public FlagValue(int i, Object obj, Object obj2, String str) {
        this.origin = (byte) i;
        this.key = str;
        this.defaultValue = obj;
        this.alternateValue = obj2;
        ((ArrayList) AppConfig2.INSTANCE.flagRegistry.flags).add(this);
    }

    public static FlagValue createInt(int i, int i2, String str) {
        return new FlagValue((byte) 1, 1, Integer.valueOf(i), Integer.valueOf(i2), str);
    }

    public static FlagValue createLong(long j, long j2, String str) {
        return new FlagValue((byte) 2, 1, Long.valueOf(j), Long.valueOf(j2), str);
    }

    public static void registerExperimentId() {
        FlagValue flagValue = new FlagValue((byte) 4, 1, (Object) null, (Object) null, "gads:sdk_core_constants:experiment_id");
        ((ArrayList) AppConfig2.INSTANCE.flagRegistry.experimentFlags).add(flagValue);
    }

    public final Object getValue() {
        if (AppConfig2.INSTANCE.settings.useAlternateValues) {
            return this.alternateValue;
        }
        return this.defaultValue;
    }

    public final Object readFromJson(JSONObject jSONObject) {
        byte b = this.valueType;
        String str = this.key;
        switch (b) {
            case 0:
                Object value = getValue();
                return Boolean.valueOf(jSONObject.optBoolean(str, ((Boolean) value).booleanValue()));
            case 1:
                Object value2 = getValue();
                return Integer.valueOf(jSONObject.optInt(str, ((Integer) value2).intValue()));
            case 2:
                Object value3 = getValue();
                return Long.valueOf(jSONObject.optLong(str, ((Long) value3).longValue()));
            case 3:
                Object value4 = getValue();
                return Float.valueOf((float) jSONObject.optDouble(str, ((Float) value4).floatValue()));
            default:
                return jSONObject.optString(str, (String) getValue());
        }
    }

    public final Object readFromPrefs(SharedPreferences sharedPreferences) {
        byte b = this.valueType;
        String str = this.key;
        switch (b) {
            case 0:
                Object value = getValue();
                return Boolean.valueOf(sharedPreferences.getBoolean(str, ((Boolean) value).booleanValue()));
            case 1:
                Object value2 = getValue();
                return Integer.valueOf(sharedPreferences.getInt(str, ((Integer) value2).intValue()));
            case 2:
                Object value3 = getValue();
                return Long.valueOf(sharedPreferences.getLong(str, ((Long) value3).longValue()));
            case 3:
                Object value4 = getValue();
                return Float.valueOf(sharedPreferences.getFloat(str, ((Float) value4).floatValue()));
            default:
                return sharedPreferences.getString(str, (String) getValue());
        }
    }

    public FlagValue(byte b, int i, Object obj, Object obj2, String str) {
        this(i, obj, obj2, str);
        this.valueType = b;
    }

    public FlagValue(String str, String str2, String str3) {
        this((byte) 1, str2, str3, str);
        this.valueType = (byte) 4;
    }
}
