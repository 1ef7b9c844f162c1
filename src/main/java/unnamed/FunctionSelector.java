/*
 * Implements one Function whose behavior is picked by the kind byte given at construction, so one
 * class serves several small conversions. Kinds 0 to 4 each cast their input to a fixed type and
 * read or convert one piece of it. Any other kind unwraps a ValueWrapper. A caller must pass an
 * input of the type its kind expects, or the cast throws ClassCastException.
 */
package unnamed;

import java.util.function.Function;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FunctionSelector implements Function {
    /**
     * Kind 5 has no case of its own, so DEFAULT always takes the ValueWrapper branch.
     */
    public static final FunctionSelector DEFAULT = new FunctionSelector((byte) 5);
    public final byte kind;

    public FunctionSelector(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Function andThen(Function after) {
        return Function.super.andThen(after);
    }

    @Override
    public final Object apply(Object a) {
        switch (kind) {
            case 0:
                return ((JSONObject) a).optJSONArray("flags");
            case 1:
                // Scans the entries in order and returns the "value" string of the first object
                // whose "key" is afma_video_player_type, or null once the index passes the array's
                // length.
                final JSONArray jSONArray = (JSONArray) a;
                int length = jSONArray.length();
                int i = 0;
                while (true) {
                    if (i >= length) {
                        return null;
                    }
                    final JSONObject optJSONObject = jSONArray.optJSONObject(i);
                    if (optJSONObject.optString("key").equals("afma_video_player_type")) {
                        return optJSONObject.optString("value");
                    }
                    i++;
                }
            case 2:
                // Throws NumberFormatException when the string is not a decimal int; for example,
                // "42" gives 42.
                return Integer.parseInt((String) a);
            case 3:
                return PnvServiceRecord.class.cast((PnvService) a);
            case 4:
                return ((PnvServiceRecord) a).payload;
            // Covers kind 5 and every kind value not listed above.
            default:
                return ((ValueWrapper) a).value;
        }
    }

    @Override
    public final Function compose(Function before) {
        return Function.super.compose(before);
    }
}
