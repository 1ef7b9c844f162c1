package unnamed;

import android.text.TextPaint;
import android.text.style.URLSpan;

/**
 * A link drawn without the link underline (the link spans underline all other links), in its
 * run's style when it has one: an underline comes only from that style.
 */
public class UnderlineExempt extends URLSpan {
    public final SpanStyler style;

    public UnderlineExempt(String url, SpanStyler style) {
        super(url);
        this.style = style;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        paint.setUnderlineText(false);
        if (style != null) {
            style.applyStyle(paint);
        }
    }
}
