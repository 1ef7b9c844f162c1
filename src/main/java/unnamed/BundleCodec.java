/*
 * Builds an Android Bundle of long values from key/value pairs, but only while the putLongsEnabled
 * flag in AppConfig2 is true.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

public abstract class BundleCodec {

    public static final ExecutorFactory executorFactory = new ExecutorFactory((byte) 11);

    public static Bundle toBundle(Pair... data) {
        Bundle out = new Bundle();
        FlagValue key = ConfigKeys.putLongsEnabled;
        // The stored flag is cast straight to Boolean, so it must be a non-null Boolean. When it
        // is false, the Bundle comes back empty.
        if (((Boolean) AppConfig2.INSTANCE.store.get(key)).booleanValue()) {
            // Only data[0] and data[1] are read. Passing fewer than two pairs throws
            // ArrayIndexOutOfBoundsException, and any extra pairs are ignored.
            for (int i = 0; i < 2; i++) {
                Pair target = data[i];
                // A pair is skipped when its key is null or empty or its value is 0 or less. For
                // example, ("a", 5L) is stored and ("b", 0L) is not.
                if (!TextUtils.isEmpty((CharSequence) target.first) && ((Long) target.second).longValue() > 0) {
                    out.putLong((String) target.first, ((Long) target.second).longValue());
                }
            }
        }
        return out;
    }
}
