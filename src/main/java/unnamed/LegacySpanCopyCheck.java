package unnamed;

import android.text.Spannable;

import androidx.core.text.PrecomputedTextCompat;

/**
 * CopyOnWriteSpannable's check below API 28: a precomputed text may not be changed, so it must be
 * copied before the first write. The byte only tells the checks apart and is not kept.
 */
public class LegacySpanCopyCheck {
    public LegacySpanCopyCheck(byte kind) {
    }

    public boolean needsCopy(Spannable spannable) {
        return spannable instanceof PrecomputedTextCompat;
    }
}
