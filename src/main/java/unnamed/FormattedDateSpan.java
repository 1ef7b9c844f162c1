/*
 * Link span that marks a formatted date entity inside message text and can switch that text
 * between the span's url string and a date formatted now from the entity. replaceDates walks the
 * spans, rewrites matching ones in a copy and puts a new span over each new text, recording which
 * form is shown; the copy constructor carries url, entity and styler over. Clicking does nothing.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import java.util.Locale;

import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.TLRPC;

public final class FormattedDateSpan extends URLSpan {
    public final String url;
    public final TLRPC.TL_messageEntityFormattedDate entity;
    public final SpanStyler delegate;
    public final boolean relative;

    public static final int FLAG_NONE = 0;

    public FormattedDateSpan(String url, SpanStyler styler, TLRPC.TL_messageEntityFormattedDate entity) {
        super(url);

        this.url = url;
        this.entity = entity;
        this.delegate = styler;
        relative = false;
    }

    public FormattedDateSpan(FormattedDateSpan source, boolean relative) {
        super(source.url);

        url = source.url;
        entity = source.entity;
        delegate = source.delegate;
        this.relative = relative;
    }

    @Override
    public final void onClick(View widget) {}

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // Colors are read before super applies the link style, so underlining is kept only when
        // the incoming paint color already equaled its link color.
        int color = textPaint.linkColor;
        int color2 = textPaint.getColor();
        super.updateDrawState(textPaint);
        if (delegate != null) {
            delegate.applyStyle(textPaint);
        }
        textPaint.setUnderlineText(color == color2);
    }

    public static CharSequence refreshDates(SpannableStringBuilder sb) {
        // With relative false, only spans now showing formatted text change, and each gets its url
        // string back.
        return replaceDates(sb, false);
    }

    // Swaps the text of each date span between its original form and the formatted date.
    public static CharSequence replaceDates(CharSequence cs, boolean relative) {
        if (!(cs instanceof Spanned)) {
            return cs;
        }
        Spanned spanned = (Spanned) cs;
        FormattedDateSpan[] spans = spanned.getSpans(0, spanned.length(), FormattedDateSpan.class);
        SpannableStringBuilder sb = null;
        CharSequence out = cs;
        for (FormattedDateSpan span : spans) {
            // A span is skipped when its entity has no flags. It is rewritten when its shown form
            // differs from the one asked for, or, when formatted text is asked for, also when the
            // entity is relative, so an already shown relative date is formatted again against the
            // current time.
            if (span.entity.flags != FLAG_NONE
                    && (span.relative != relative || relative && span.entity.relative)) {

                // The builder is made lazily, so input with no matching span is returned as the
                // same object.
                if (sb == null) {
                    sb = new SpannableStringBuilder(spanned);
                    out = sb;
                }

                // Positions come from the builder, not the original, because each earlier replace
                // can change the text length and shift later spans.
                final int start = sb.getSpanStart(span);
                final int end = sb.getSpanEnd(span);
                if (start < 0 || end < start) {
                    continue;
                }

                String string = relative
                        ? LocaleController.formatDateEntity(span.entity, System.currentTimeMillis(), Locale.getDefault(), false)
                        : span.url;

                sb.removeSpan(span);
                sb.replace(start, end, string);

                // The old span was removed and a new one is set over the new text's length, since
                // the text under it was replaced.
                final FormattedDateSpan replacement = new FormattedDateSpan(span, relative);
                sb.setSpan(replacement, start, start + string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return out;
    }
}
