/*
 * Holds two shared constants, an empty String array and the UTF-8 charset, plus an array
 * intersection helper.
 */
package unnamed;

import java.lang.reflect.Array;
import java.nio.charset.Charset;
import java.util.ArrayList;

public abstract class ArrayUtils2 {
    public static final String[] EMPTY;

    public static final Charset UTF_8;

    static {
        EMPTY = new String[0];
        UTF_8 = Charset.forName("UTF-8");
    }

    // Keeps the elements of withArray that also appear in fromArray, in fromArray's order.
    public static Object[] intersect(Object[] fromArray, Object[] withArray) {
        // For each element of fromArray, the inner loop stops at the first equal element of
        // withArray, so a value repeated in fromArray is added once per repeat. For example, from
        // [a, a, b] with [b, a] gives [a, a, b].
        ArrayList<Object> result = new ArrayList<>();
        for (Object first : fromArray) {
            for (Object second : withArray) {
                if (first.equals(second)) {
                    result.add(second);
                    break;
                }
            }
        }
        // The result is a String array, so every matched element must be a String; elements of
        // fromArray must be non-null because equals is called on them.
        return result.toArray((Object[]) Array.newInstance(String.class, result.size()));
    }
}
