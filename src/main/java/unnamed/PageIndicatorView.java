/*
 * Draws a row of small rounded dots for the pages of a ViewPager and reads the current item on
 * every draw. The other dots are painted first in a translucent color, then the current dot is
 * drawn on top. When pageOffset is nonzero the current dot stretches toward the neighbouring page,
 * which animates a swipe. Negative color fields fall back to theme defaults.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;

public final class PageIndicatorView extends View {
    public final int pageCount;
    public final Paint paint;
    public final RectF dotRect;
    public final ViewPager viewPager;
    /**
     * Theme color key for the dots other than the current one; a negative value selects a fixed
     * light or dark fallback.
     */
    public int selectedColor;
    /**
     * Theme color key for the current dot; a negative value falls back to the default or custom
     * tab color.
     */
    public int unselectedColor;
    /**
     * Fraction of the swipe in progress, 0 at rest; a nonzero value widens the current dot.
     */
    public float pageOffset;
    public int lastPosition;
    public int currentPage;

    public PageIndicatorView(Context context, ViewPager viewPager, int pageCount) {
        super(context);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.dotRect = new RectF();
        this.selectedColor = -1;
        this.unselectedColor = -1;
        this.viewPager = viewPager;
        this.pageCount = pageCount;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int color;
        boolean isRtl = LocaleController.isRTL;
        if (this.selectedColor >= 0) {
            // 非当前页的圆点使用固定的 0xB4 透明度
            this.paint.setColor(Theme.getColor(null, this.selectedColor, false) & 0xffffff | 0xb4000000);
        } else {
            this.paint.setColor(Theme.getCurrentTheme().isDark() ? -11184811 : -4473925);
        }
        this.currentPage = this.viewPager.getCurrentItem();
        for (int i = 0; i < this.pageCount; i++) {
            if (i != this.currentPage) {
                // Dots sit 11dp apart and are 5dp wide, so dot i spans 11i to 11i+5 dp; e.g. i=2
                // covers 22 to 27dp.
                int x = AndroidUtilities.dp(11.0f) * i;
                this.dotRect.set(x, 0.0f, AndroidUtilities.dp(5.0f) + x, AndroidUtilities.dp(5.0f));
                canvas.drawRoundRect(this.dotRect, AndroidUtilities.dp(2.5f), AndroidUtilities.dp(2.5f), this.paint);
            }
        }
        if (this.unselectedColor >= 0) {
            this.paint.setColor(Theme.getColor(null, this.unselectedColor, false));
        } else {
            if (!Theme.useCustomTabColor) {
                color = Theme.defaultColor;
            } else {
                color = -16738680;
            }
            this.paint.setColor(color);
        }
        int currentX = AndroidUtilities.dp(11.0f) * this.currentPage;
        if (this.pageOffset != 0.0f) {
            // When lastPosition is not behind the current page, the right edge grows by 11dp times
            // the offset; e.g. an offset of 0.5 makes the 5dp dot 10.5dp wide.
            if (this.lastPosition >= this.currentPage) {
                float right = AndroidUtilities.dp(5.0f) + currentX;
                this.dotRect.set(currentX, 0.0f, AndroidUtilities.dp(11.0f) * this.pageOffset + right, AndroidUtilities.dp(5.0f));
            } else {
                // Otherwise the right edge stays fixed and the left edge is computed by
                // computeLinearValue from the offset, the 11dp step and the dot's start.
                float activeSize = AndroidUtilities.dp(11.0f);
                this.dotRect.set(ResourceUtils2.computeLinearValue(1.0f, this.pageOffset, activeSize, currentX), 0.0f, AndroidUtilities.dp(5.0f) + currentX, AndroidUtilities.dp(5.0f));
            }
        } else {
            this.dotRect.set(currentX, 0.0f, AndroidUtilities.dp(5.0f) + currentX, AndroidUtilities.dp(5.0f));
        }
        canvas.drawRoundRect(this.dotRect, AndroidUtilities.dp(2.5f), AndroidUtilities.dp(2.5f), this.paint);
    }

    public void setCurrentPage(int index) {
        // onDraw re-reads the current item from the ViewPager before drawing.
        this.currentPage = index;
        invalidate();
    }
}
