/*
 * Holds a lookup table from AdFormat ordinals to small case numbers, filled once when the class
 * loads. Switch statements elsewhere can index it by ordinal and branch on a stable integer
 * instead of on the enum itself.
 */
package unnamed;

import com.google.android.ads.mediationtestsuite.dataobjects.AdFormat;

public abstract class AdFormatSwitchMap {
    /**
     * Sized to the enum at class load; any format without an assignment below keeps the default 0,
     * so BANNER maps to 1, NATIVE to 2 and all others to 0.
     */
    public static final int[] $SwitchMap$com$google$android$ads$mediationtestsuite$dataobjects$AdFormat = new int[AdFormat.values().length];

    static {
        // Each assignment is wrapped on its own so that a constant absent from the runtime enum
        // leaves its slot at 0 without skipping the remaining assignments.
        try {
            $SwitchMap$com$google$android$ads$mediationtestsuite$dataobjects$AdFormat[AdFormat.BANNER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$android$ads$mediationtestsuite$dataobjects$AdFormat[AdFormat.NATIVE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
