/*
 * Draws, by mode, either a chip for a message cell or an icon, with an alpha from 0 to 255. Mode 0
 * paints a rounded background, an optional stroke and the chip's text layout, scaling each paint's
 * alpha and putting it back afterwards so shared paints keep their value. Any other mode hands the
 * alpha, scaled to 0–1, to the owner's drawIcon.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public final class ChipDrawer implements DrawCallback {
    public final byte mode;
    public final ChipView owner;

    public ChipDrawer(ChipView chipView, byte mode) {
        this.mode = mode;
        this.owner = chipView;
    }

    @Override
    public final void draw(Canvas canvas, int i) {
        switch (this.mode) {
            case 0:
                ChipView chipView = this.owner;
                canvas.save();
                // Shifting by minus the chip position and then drawing at that same position puts
                // the chip at the canvas origin.
                canvas.translate(-chipView.x, -chipView.y);
                float left = chipView.x;
                float top = chipView.y;
                // The 0–255 alpha becomes a factor; for example i = 128 gives about 0.502, so a
                // full-alpha paint draws at 128.
                float alphaFactor = ((float) i) / 255.0f;
                RectF rectF = AndroidUtilities.tmpRect;
                float radius = ((float) AndroidUtilities.dp(21.0f)) / 2.0f;
                // Width is the text width plus 8dp on each side, and height is 21dp; at density 2
                // with 100 px of text that is 132 by 42 px, with a 21 px corner radius.
                rectF.set(left, top, (((float) AndroidUtilities.dp(8.0f)) * 2.0f) + left + ((float) chipView.textLayout.getWidth()), ((float) AndroidUtilities.dp(21.0f)) + top);
                MessageCell cell = chipView.cell;
                boolean outgoing = cell.isOutgoing();
                Paint paint = chipView.backgroundPaint;
                if (paint != null) {
                    int oldAlpha = paint.getAlpha();
                    paint.setAlpha((int) (((float) 255) * alphaFactor));
                    canvas.drawRoundRect(rectF, radius, radius, paint);
                    paint.setAlpha(oldAlpha);
                } else {
                    Point point = AndroidUtilities.displaySize;
                    cell.setBounds(0.0f, 0.0f, point.x, point.y);
                    Paint themedPaint = cell.getThemedPaint("paintChatActionBackground");
                    int oldAlpha = themedPaint.getAlpha();
                    // Outgoing cells scale the themed paint's own alpha; others start from 0.9 ×
                    // 255 = 229.5, so at factor 1 they draw at 229.
                    themedPaint.setAlpha((int) (((outgoing ? (float) oldAlpha : 0.9f * 255.0f) * alphaFactor)));
                    canvas.drawRoundRect(rectF, radius, radius, themedPaint);
                    themedPaint.setAlpha(oldAlpha);
                }
                // The stroke outline is drawn only for outgoing cells or when the chip has its own
                // background paint.
                if (outgoing || paint != null) {
                    int alpha = Theme.strokePaint.getAlpha();
                    Theme.strokePaint.setAlpha((int) (((float) alpha) * alphaFactor));
                    canvas.drawRoundRect(rectF, radius, radius, Theme.strokePaint);
                    Theme.strokePaint.setAlpha(alpha);
                }
                canvas.save();
                // Text starts 8dp in and is centred in the 21dp height: a 30 px layout inside 42
                // px sits 6 px down.
                canvas.translate(left + ((float) AndroidUtilities.dp(8.0f)), top + (((float) (AndroidUtilities.dp(21.0f) - chipView.textLayout.getHeight())) / 2.0f));
                int textAlpha = chipView.textLayout.getPaint().getAlpha();
                chipView.textLayout.getPaint().setAlpha((int) (((float) textAlpha) * alphaFactor));
                chipView.textLayout.draw(canvas);
                chipView.textLayout.getPaint().setAlpha(textAlpha);
                canvas.restore();
                canvas.restore();
                return;
            default:
                float alphaValue = (float) i;
                float size = (float) AndroidUtilities.dp(21.0f);
                // All three size arguments are the same 21dp value.
                this.owner.drawIcon(size, size, size, alphaValue / ((float) 255), canvas);
        }
    }
}
