/*
 * Draws a small pill-shaped badge in one of two modes, chosen by the constructor and kept in kind.
 * Kind 0 fills its bounds with a rounded rectangle, places a resource drawable at the left and
 * draws optional text after it. Kind 1 keeps a GroupCallDialog in the icon field, colours its pill
 * from the dialog's callProgress and can add a dot to its right when the dialog's liveFlagSet is
 * on. Each override switches on kind: case 0 falls out of the switch into the code below it, and
 * every other value takes the default branch.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;

public final class BadgeDrawable
extends Drawable {

    /**
     * Set to 0 by the Context constructor and 1 by the GroupCallDialog one; it fixes what icon
     * holds and which branch every override takes.
     */
    public final byte kind;
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    public final TextPaint textPaint = new TextPaint((int)1);
    /**
     * A Drawable for kind 0 and the GroupCallDialog for kind 1; draw and getIntrinsicWidth cast it
     * according to kind, so the pairing must hold.
     */
    public final Object icon;
    public final Paint backgroundPaint;
    public String text;
    /**
     * Reused by every draw call instead of allocating a new rectangle each time.
     */
    public final RectF rect;
    /**
     * Measured once in the kind 1 constructor; kind 0 leaves it at 0, so its intrinsic width is
     * then just 23dp.
     */
    public float textWidth;

    public BadgeDrawable(Context context) {
        super();
        this.kind = 0;
        this.backgroundPaint = new TextPaint((int)1);
        this.rect = new RectF();
        this.textPaint.setColor(-1);
        this.textPaint.setTypeface(AndroidUtilities.getTypeface());
        this.textPaint.setTextSize((float)AndroidUtilities.dp(12.0f));
        // Kind 0 starts with null text, and draw skips the text while it stays null.
        this.backgroundPaint.setColor(-6915073);
        this.icon = context.getDrawable(2131232151);
    }

    public BadgeDrawable(GroupCallDialog groupCallDialog) {
        super();
        this.kind = 1;
        this.icon = groupCallDialog;
        this.backgroundPaint = new Paint(1);
        // The label is fixed here and measured once, so textWidth matches the text drawn later.
        String label = LocaleController.getString(2131741149, null);
        this.text = label;
        this.rect = new RectF();
        this.textPaint.setTextSize((float)AndroidUtilities.dp(11.0f));
        this.textPaint.setTypeface(AndroidUtilities.getTypeface());
        this.textPaint.setColor(-1);
        this.textWidth = this.textPaint.measureText(label);
    }

    private final void setIconAlpha(int alpha) {}

    private final void setLabelAlpha(int alpha) {}

    private final void setIconColorFilter(ColorFilter colorFilter) {}

    private final void setLabelColorFilter(ColorFilter colorFilter) {}

    @Override
    public final void draw(Canvas canvas) {
        switch (this.kind) {
            default: {
                Rect bounds = this.getBounds();
                float left = bounds.left + AndroidUtilities.dp(6.0f);
                float top = bounds.top;
                int start = AndroidUtilities.dp(6.0f) + bounds.left;
                // The right edge comes from the same ResourceUtils2.computeOffset call as
                // getIntrinsicWidth, except that bounds.left is added to the start.
                this.rect.set(left, top, (float)ResourceUtils2.computeOffset(16.0f, (int)Math.ceil(this.textWidth), start), (float)bounds.bottom);
                GroupCallDialog dialog = (GroupCallDialog)this.icon;
                // The colour is recomputed from the dialog's current callProgress on each draw,
                // which also undoes the dot colour set below on the previous draw.
                this.backgroundPaint.setColor(ColorUtils2.colorForProgress(dialog.callProgress, -12761513, -1163700));
                canvas.drawRoundRect(this.rect, (float)AndroidUtilities.dp(9.0f), (float)AndroidUtilities.dp(9.0f), (Paint)this.backgroundPaint);
                Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();
                // The text is centred horizontally by subtracting half its width; a baseline at
                // centerY minus half of (ascent + descent) centres the glyphs vertically, e.g.
                // ascent -11 and descent 3 put it 4 px below the centre.
                canvas.drawText(this.text, this.rect.centerX() - this.textWidth / 2.0f, this.rect.centerY() - (fontMetrics.ascent + fontMetrics.descent) / 2.0f, (Paint)this.textPaint);
                if (!dialog.liveFlagSet) return;
                this.backgroundPaint.setColor(-1163700);
                // The dot has a 4dp radius and is centred 10dp right of the pill; 10 + 4 is the
                // 14dp that getIntrinsicWidth adds when liveFlagSet is on.
                canvas.drawCircle(this.rect.right + (float)AndroidUtilities.dp(10.0f), this.rect.centerY(), (float)AndroidUtilities.dp(4.0f), (Paint)this.backgroundPaint);
                return;
            }
            case 0: 
        }
        Rect bounds = this.getBounds();
        // Kind 0 fills the full bounds, unlike kind 1's rect, which is inset on the left.
        this.rect.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
        canvas.drawRoundRect(this.rect, (float)AndroidUtilities.dp(12.0f), (float)AndroidUtilities.dp(12.0f), (Paint)this.backgroundPaint);
        Drawable drawable = (Drawable)this.icon;
        // The icon keeps its intrinsic size, offset 2dp right and 1dp down from the badge's
        // top-left corner.
        drawable.setBounds(bounds.left + AndroidUtilities.dp(2.0f), bounds.top + AndroidUtilities.dp(1.0f), bounds.left + AndroidUtilities.dp(2.0f) + drawable.getIntrinsicWidth(), this.getBounds().top + AndroidUtilities.dp(1.0f) + drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        if (this.text == null) return;
        String label = this.text;
        // The text baseline sits 16.5dp from the left edge and 13dp from the top.
        float x = bounds.left + AndroidUtilities.dp(16.5f);
        float y = bounds.top + AndroidUtilities.dp(13.0f);
        canvas.drawText(label, x, y, (Paint)this.textPaint);
    }

    @Override
    public final int getIntrinsicHeight() {
        switch (this.kind) {
            default: {
                // Both kinds report an 18dp height.
                return AndroidUtilities.dp(18.0f);
            }
            case 0: 
        }
        return AndroidUtilities.dp(18.0f);
    }

    @Override
    public final int getIntrinsicWidth() {
        switch (this.kind) {
            default: {
                int padding = AndroidUtilities.dp(6.0f);
                // Adds 14dp of room for the live dot only while liveFlagSet is on, so the reported
                // width changes when that flag flips.
                return ResourceUtils2.computeOffset(16.0f, (int)Math.ceil(this.textWidth), padding) + (((GroupCallDialog)this.icon).liveFlagSet ? AndroidUtilities.dp(14.0f) : 0);
            }
            case 0: 
        }
        // 23dp plus textWidth, truncated to an int.
        return (int)((float)AndroidUtilities.dp(23.0f) + this.textWidth);
    }

    @Override
    public final int getOpacity() {
        switch (this.kind) {
            default: {
                // -3 is PixelFormat.TRANSLUCENT; kind 0 falls through to -1, which is
                // PixelFormat.OPAQUE.
                return -3;
            }
            case 0: 
        }
        return -1;
    }

    @Override
    public final void setAlpha(int alpha) {
        // No kind stores the alpha; every path returns without using it.
        switch (this.kind) {
            default: {
                return;
            }
            case 0: 
        }
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        // No kind stores the colour filter; every path returns without using it.
        switch (this.kind) {
            default: {
                return;
            }
            case 0: 
        }
    }
}
