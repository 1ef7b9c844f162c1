/*
 * Merges two strings by one of three modes: 0 keeps the second, 1 keeps the first unless it is
 * null, and any other value joins both with a comma after trimming outer commas.
 */
package unnamed;

import android.text.TextUtils;

public final class MergeStrategy {

    public final byte mode;

    public static final MergeStrategy REPLACE = new MergeStrategy((byte) 0);
    public static final MergeStrategy PREFER_FIRST = new MergeStrategy((byte) 1);
    public static final MergeStrategy JOIN = new MergeStrategy((byte) 2);

    public MergeStrategy(byte mode) {
        this.mode = mode;
    }

    public static final String trimCommas(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }

        int start, end;
        // Counts leading and trailing commas: ",a,b,," gives "a,b", a string with no outer commas
        // comes back as the same instance, and ",,," gives start 3 and end 0, so it returns null.
        for (start = 0; start < s.length() && s.charAt(start) == ','; ++start);
        for (end = s.length(); end > 0 && s.charAt(end - 1) == ','; --end);

        if (end < start) {
            return null;
        } else {
            if (start == 0 && end == s.length()) {
                return s;
            }

            return s.substring(start, end);
        }
    }

    public final String merge(String first, String second) {
        switch (mode) {
            case 0:
                return second;
            case 1:
                return first != null ? first : second;
            default: {
                // After trimming, an empty or null first yields second, which may itself be null,
                // and an empty second leaves first unchanged.
                first = trimCommas(first);
                second = trimCommas(second);

                if (TextUtils.isEmpty(first)) {
                    first = second;
                } else if (!TextUtils.isEmpty(second)) {
                    first = MathUtils.join(first, ",", second);
                }

                return first;
            }
        }
    }
}
