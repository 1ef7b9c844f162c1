package unnamed;

import android.text.PrecomputedText;
import android.text.Spannable;

/**
 * CopyOnWriteSpannable's check from API 28, where the platform PrecomputedText exists too.
 */
public final class SpanCopyCheck extends LegacySpanCopyCheck {
    public SpanCopyCheck(byte kind) {
        super(kind);
    }

    @Override
    public final boolean needsCopy(Spannable spannable) {
        return spannable instanceof PrecomputedText || super.needsCopy(spannable);
    }
}
