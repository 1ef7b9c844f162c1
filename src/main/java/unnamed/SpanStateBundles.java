/*
 * Serializes one span's position into a Bundle: start, end, flags and the caller's index under
 * keys "0" to "3", with an optional nested bundle under "4".
 */
package unnamed;

import android.os.Bundle;
import android.text.Spanned;

public abstract class SpanStateBundles {
    public static final SpanCodec CODEC = new SpanCodec((byte) 12);

    public static Bundle spanToBundle(Spanned spanned, Object span, int index, Bundle bundle) {
        Bundle spanBundle = new Bundle();
        spanBundle.putInt("0", spanned.getSpanStart(span));
        spanBundle.putInt("1", spanned.getSpanEnd(span));
        spanBundle.putInt("2", spanned.getSpanFlags(span));
        spanBundle.putInt("3", index);
        // A null extra bundle simply omits key "4", so readers must treat that key as optional.
        if (bundle != null) {
            spanBundle.putBundle("4", bundle);
        }
        return spanBundle;
    }
}
