package unnamed;

import android.text.TextUtils;

import java.util.regex.Pattern;

public abstract class StringHelper {
    static {
        Pattern.compile("\\$\\{(.*?)\\}");
    }

    /**
     * Both null and the empty string come back as null.
     */
    public static String nullIfEmpty(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        return str;
    }

    /**
     * Null, empty and whitespace-only strings count as blank; " a " does not.
     */
    public static boolean isBlank(String str) {
        if (str != null && !str.trim().isEmpty()) {
            return false;
        }
        return true;
    }
}
