/*
 * Instant-view block that draws a short horizontal divider. The line is 1dp high, rounded, half as
 * wide as the space between the margins, centered, and colored with the channel or the regular
 * divider color.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public final class RoundedDividerCell extends BaseBlock {
    public final Paint linePaint = new Paint(
            Paint.ANTI_ALIAS_FLAG
    );

    public RoundedDividerCell(
            InstantPageLayout pageLayout,
            Rect margins, int anchor
    ) {
        super(pageLayout, margins, anchor);
    }

    @Override
    public final int measureHeight() {
        return margins.top + AndroidUtilities.dp(12) + margins.bottom;
    }

    @Override
    public final int getPreferredHeight() {
        return AndroidUtilities.dp(32);
    }

    @Override
    public final void drawContent(Canvas canvas) {
        InstantPageLayout layout = this.pageLayout;
        final int maxWidth = layout.contentWidth + layout.paddingLeft + layout.paddingRight
                - margins.left
                - margins.right;
        // For example, content 600 plus paddings of 20 and 20 with margins of 16 and 16 gives
        // maxWidth 608, so the 304-pixel line starts at 152 - 20 + 16 = 148.
        final int lineWidth = maxWidth / 2;
        // Center the line inside the available width
        final float startX = (maxWidth - lineWidth) / 2f -
                layout.paddingLeft + margins.left;
        // Vertically centers the 1dp line within the 12dp band.
        final float startY = (AndroidUtilities.dp(12) -
                AndroidUtilities.dp(1)) / 2f;
        final int lineColor = Theme.getColor(
                layout.isChannelPost() ? Theme.channelDividerColorKey : Theme.dividerColorKey,
                layout.resourcesProvider
        );
        linePaint.setColor(lineColor);
        // The shared tmpRect is filled and consumed right away; a 0.5dp corner radius rounds the
        // ends of the 1dp line.
        AndroidUtilities.tmpRect.set(
                startX,
                startY,
                lineWidth + startX,
                AndroidUtilities.dp(1) + startY
        );
        canvas.drawRoundRect(
                AndroidUtilities.tmpRect,
                AndroidUtilities.dp(.5f),
                AndroidUtilities.dp(.5f),
                linePaint
        );
    }
}
