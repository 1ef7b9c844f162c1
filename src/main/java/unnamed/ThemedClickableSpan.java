/*
 * Clickable text span that runs an optional Runnable on click and styles its text from two ints.
 * style picks underline or medium weight, and provider picks a theme color.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public final class ThemedClickableSpan
extends ClickableSpan {
    public final Runnable onClickListener;
    public final int provider;
    public final RenderHost resourcesProvider;
    public final int style;

    public ThemedClickableSpan(int n, final int provider, final RenderHost resourcesProvider, final Runnable onClickListener) {
        this.style = n;
        this.provider = provider;
        this.resourcesProvider = resourcesProvider;
        this.onClickListener = onClickListener;
    }

    @Override
    public final void onClick(final View view) {
        final Runnable onClickListener = this.onClickListener;
        if (onClickListener != null) {
            onClickListener.run();
        }
    }

    @Override
    public final void updateDrawState(final TextPaint textPaint) {
        super.updateDrawState(textPaint);
        final int style = this.style;
        // Only style 4 underlines and only style 2 switches to the medium typeface. Any other
        // style gets neither, and the underline is explicitly turned off for it.
        textPaint.setUnderlineText(style == 4);
        final int provider = this.provider;
        // A negative provider keeps the color set by the superclass call.
        if (provider >= 0) {
            textPaint.setColor(Theme.getColor(provider, this.resourcesProvider));
        }
        if (style == 2) {
            textPaint.setTypeface(AndroidUtilities.getMediumTypeface());
        }
    }
}
