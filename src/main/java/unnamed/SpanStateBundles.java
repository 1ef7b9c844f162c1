package unnamed;

import android.os.Bundle;
import android.text.Spanned;

public abstract class SpanStateBundles {
    public static final SpanCodec CODEC = new SpanCodec((byte) 12);

    public static Bundle spanToBundle(Spanned spanned, Object span, int index, Bundle bundle) {
        Bundle bundle2 = new Bundle();
        bundle2.putInt("0", spanned.getSpanStart(span));
        bundle2.putInt("1", spanned.getSpanEnd(span));
        bundle2.putInt("2", spanned.getSpanFlags(span));
        bundle2.putInt("3", index);
        if (bundle != null) {
            bundle2.putBundle("4", bundle);
        }
        return bundle2;
    }
}
