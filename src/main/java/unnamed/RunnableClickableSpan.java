/*
 * A clickable text span that runs a stored Runnable on click and picks its drawing style from a
 * type byte given at construction. Every type runs the action on click, and only type 2 checks it
 * for null first. For drawing, type 0 sets the paint's link color without an underline. Types 1 to
 * 3 apply ClickableSpan's default styling and then remove the underline. All other types only
 * remove the underline and keep the current text color.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class RunnableClickableSpan extends ClickableSpan {
    public final byte linkType;
    public final Runnable action;

    public RunnableClickableSpan(Runnable action, byte type) {
        this.linkType = type;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        byte linkType = this.linkType;
        Runnable action = this.action;
        switch (linkType) {
            case 0:
                action.run();
                return;
            case 1:
                action.run();
                return;
            case 2:
                if (action != null) {
                    action.run();
                    return;
                }
                return;
            case 3:
                action.run();
                return;
            case 4:
                action.run();
                return;
            case 5:
                action.run();
                return;
            default:
                action.run();
                return;
        }
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        switch (this.linkType) {
            case 0:
                textPaint.setUnderlineText(false);
                textPaint.setColor(textPaint.linkColor);
                return;
            case 1:
                // The default styling sets the link color and an underline; turning the underline
                // off leaves only the color.
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(false);
                return;
            case 2:
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(false);
                return;
            case 3:
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(false);
                return;
            case 4:
                textPaint.setUnderlineText(false);
                return;
            case 5:
                textPaint.setUnderlineText(false);
                return;
            default:
                textPaint.setUnderlineText(false);
                return;
        }
    }
}
