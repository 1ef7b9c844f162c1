/*
 * Pairs a StaticLayout with its style drawable, caching first-line metrics and animated emoji
 * spans, and draws the text with the style's shadow and color filter at a scaled alpha.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.StaticLayout;
import android.view.View;

public final class TextLayoutHolder2 {
    public final BaseDrawable textStyle;
    public final StaticLayout layout;
    public EmojiSpanSet emojiHolder;
    public final int lineLimit;
    public final float offsetX;
    public final float lineLeft;
    public final float lineWidth;
    public final float baseline;
    public final float descent;

    public TextLayoutHolder2(BaseDrawable textStyle, StaticLayout layout, float offsetX, int lineLimit) {
        this.textStyle = textStyle;
        this.layout = layout;
        this.lineLimit = lineLimit;
        this.offsetX = offsetX;
        // First-line metrics fall back to 0 when the layout is null or has no lines.
        this.lineLeft = layout == null || layout.getLineCount() <= 0 ? 0.0F : layout.getLineLeft(0);
        this.lineWidth = layout == null || layout.getLineCount() <= 0 ? 0.0F : layout.getLineWidth(0);
        this.baseline = layout != null && layout.getLineCount() > 0 ? (float)layout.getLineBaseline(0) : 0.0F;
        // Descent is the height below the first baseline, e.g. height 40 and baseline 30 give 10;
        // with zero lines it is the whole height.
        this.descent = layout != null ? (float)layout.getHeight() - this.baseline : 0.0F;
        // Emoji spans are prepared only when the drawable's callback is a View; otherwise
        // emojiHolder stays null.
        if (textStyle.getCallback() instanceof View) {
            View callback = (View)textStyle.getCallback();
            this.emojiHolder = AnimatedEmojiDrawer.update(textStyle.cacheType, callback, this.emojiHolder, layout);
        }

    }

    public final void draw(Canvas canvas, float alpha) {
        BaseDrawable drawable = this.textStyle;
        int layerAlpha = drawable.alpha;
        Paint paint = drawable.paint;
        // The style alpha times the factor, clamped to 0..255: 200 at 0.5 gives 100, and 0 skips
        // drawing.
        layerAlpha = Math.max(0, Math.min(255, (int)((float)layerAlpha * alpha)));
        if (layerAlpha != 0) {
            // The paint stays opaque; partial transparency comes from one offscreen layer, so text
            // and emojis fade together.
            paint.setAlpha(255);
            if (drawable.hasShadow) {
                paint.setShadowLayer(drawable.shadowRadius, 0.0F, drawable.shadowOffsetY, drawable.shadowColor);
            }

            int saveCount = -1;
            if (layerAlpha < 255) {
                saveCount = canvas.saveLayerAlpha((RectF)null, layerAlpha, 31);
            }

            this.layout.draw(canvas);
            ColorFilter overrideColorFilter = drawable.colorFilter;
            StaticLayout textLayout = this.layout;
            EmojiSpanSet emojis = this.emojiHolder;
            AnimatedEmojiDrawer.drawAnimatedEmojis(canvas, textLayout, emojis, 0.0F, null, 0.0F, 0.0F, 0.0F, 1.0F, overrideColorFilter);
            if (saveCount != -1) {
                canvas.restoreToCount(saveCount);
            }

        }
    }
}
