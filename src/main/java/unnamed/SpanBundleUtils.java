package unnamed;

import android.os.Bundle;
import android.text.Spanned;

import androidx.media3.common.util.Util;

public abstract class SpanBundleUtils {

    /**
     * Keys are short digit strings; whoever reads the Bundle must use these same keys.
     */
    public static final String KEY_START;
    public static final String KEY_END;
    public static final String KEY_FLAGS;
    public static final String KEY_INDEX;
    public static final String KEY_EXTRA;

    static {
        // Reading the tag makes sure Util is initialized first.
        String tag = Util.DEVICE_DEBUG_INFO;
        KEY_START = "0";
        KEY_END = "1";
        KEY_FLAGS = "2";
        KEY_INDEX = "3";
        KEY_EXTRA = "4";
    }

    // Stores a span's start, end and flags, the given int and the optional extra Bundle (omitted when null).
    public static Bundle spanToBundle(Spanned rich, Object span, int index, Bundle extras) {
        Bundle bundle = new Bundle();
        // A span not attached to rich gives -1 for start and end.
        bundle.putInt(KEY_START, rich.getSpanStart(span));
        bundle.putInt(KEY_END, rich.getSpanEnd(span));
        bundle.putInt(KEY_FLAGS, rich.getSpanFlags(span));
        bundle.putInt(KEY_INDEX, index);
        if (extras != null) {
            bundle.putBundle(KEY_EXTRA, extras);
        }
        return bundle;
    }
}
