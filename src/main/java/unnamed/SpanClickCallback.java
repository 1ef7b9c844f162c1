package unnamed;

import android.text.style.ClickableSpan;

/** Told when a link span is clicked. */
public interface SpanClickCallback {

    void onLinkClick(ClickableSpan clickableSpan);
}
