/*
 * Builds and draws a small rounded badge from a DialogState. fromItem turns the uppercased name,
 * with emoji, into a text layout attached to the given view, measures the badge width and picks a
 * theme color key from the state's index. draw then fills a 14.66dp-high rounded rectangle with a
 * faint tint of that color and draws the text over it in the full color.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.ui.ActionBar.Theme;

public final class BadgeLabel {
    public TextLayoutHolder layout;
    public int rank;
    public int color;
    public int colorIndex;
    public boolean colorDirty;
    public int tier;
    public int width;
    
    public static BadgeLabel fromItem(MovingView movingView, DialogState dialogState) {
        BadgeLabel badgeLabel = new BadgeLabel();
        badgeLabel.rank = dialogState.id;
        badgeLabel.tier = dialogState.index;
        String name = dialogState.name;
        // A null name becomes empty, so the label still builds with only the padding width.
        if (name == null) {
            name = "";
        }
        name = name.toUpperCase();
        SpannableStringBuilder builder = new SpannableStringBuilder(name);
        TextLayoutHolder textLayoutHolder = new TextLayoutHolder(builder, 10.0F, AndroidUtilities.defaultTypeface());
        
        textLayoutHolder.setParentView(movingView);
        badgeLabel.layout = textLayoutHolder;
        Spannable spannable = MessageObject.formatEmoji(
                CommentFormatter.format(builder, textLayoutHolder.paint.getFontMetricsInt(), false, null, 0),
                dialogState.emoji, badgeLabel.layout.paint.getFontMetricsInt(), false);
        badgeLabel.layout.setText(spannable);
        badgeLabel.layout.setMaxLength(26);
        
        int padding = AndroidUtilities.dp(9.32F);
        TextLayoutHolder textLayoutHolder3 = badgeLabel.layout;
        // Width is dp(9.32F) of padding plus the text width; for example, if that padding is 19 px
        // and the text measures 60 px, width is 79.
        badgeLabel.width = padding + (int) textLayoutHolder3.textWidth;
        
        textLayoutHolder3.prepare();
        
        int[] colorKeys = Theme.colorKeys;
        // The index wraps by remainder, so index 9 with 7 keys picks key 2; a negative index gives
        // a negative remainder and an out-of-range array index.
        badgeLabel.colorIndex = colorKeys[dialogState.index % colorKeys.length];
        
        // Nothing clears this flag, so every draw re-reads the color from the theme.
        badgeLabel.colorDirty = true;
        
        badgeLabel.color = Theme.getColor(null, badgeLabel.colorIndex, false);
        
        return badgeLabel;
    }
    
    public final void draw(Canvas canvas) {
        if (colorDirty) {
            color = Theme.getColor(null, colorIndex, false);
        }
        Paint aPaint = Theme.fillPaint;
        
        final int origColor = color;
        // The background uses the color with a 0.2 alpha factor on dark themes and 0.1 on light
        // ones; the text below gets the full color.
        aPaint.setColor(Theme.multAlpha(Theme.currentTheme.isDark() ? 0.2F : 0.1F, origColor));
        RectF rectF = AndroidUtilities.tempRect;
        rectF.set(0.0F, 0.0F, width, AndroidUtilities.dp(14.66F));
        float f1 = AndroidUtilities.dp(4.0F);
        float f2 = AndroidUtilities.dp(4.0F);
        canvas.drawRoundRect(rectF, f1, f2, Theme.fillPaint);
        
        TextLayoutHolder textLayoutHolder = layout;
        textLayoutHolder.draw(AndroidUtilities.dp(4.66F), AndroidUtilities.dp(14.66F) / 2.0F, 1.0F, color, canvas);
    }
}
