/*
 * A clickable text span that draws its text in a fixed color with no underline and runs an
 * optional action when tapped.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class ColoredClickableSpan extends ClickableSpan {
    public final int color;
    public final Runnable action;

    public ColoredClickableSpan(int color, Runnable action) {
        this.color = color;
        this.action = action;
    }

    @Override
    public final void onClick(View widget) {
        Runnable runnable = this.action;
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // The default link styling is applied first, so the underline and color set below override
        // it.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(this.color);
    }
}
