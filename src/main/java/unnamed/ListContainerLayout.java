/*
 * FrameLayout that paints a background behind a page list, draws its children, and then places a
 * fast-scroll thumb view next to the list's fast-scroll bar. The background is the wallpaper
 * drawable if one is set; otherwise, when drawPageBackground is on, it is a rectangle in the
 * theme's page color. Public static helpers forward to the private setters, and both setters
 * invalidate only when the value actually changes. Most fields hold collaborators that this class
 * only declares; drawing reads pageList, wallpaper, themeKey, fastScrollThumb, fastScrollState and
 * headerView.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public abstract class ListContainerLayout extends FrameLayout {

    public ActionCallback2 pageSpec;
    public SectionHolder sectionHolder;
    public PaintHolder bottomPainter;
    public InsetPaddingLayout headerView;
    public PaintHolder topPainter;
    public SelectionHolder selectionHolder;
    public DetachableView fastScrollThumb;
    public ScrollListener scrollListener;
    public PageListener listener;
    public final Paint backgroundPaint = new Paint();
    public boolean drawPageBackground;
    public RenderHost themeKey;
    public Drawable wallpaper;
    public FooterPainter footerPainter;
    public int fastScrollState;
    public AnimationHolder pageHolder;
    public int headerStyle;
    public ItemDecor itemDecor;
    public float scrollAlpha;
    public boolean wallpaperVisible;
    public long updateTime;
    public boolean animating;
    public boolean pageDrawn;
    public ObjectAnimator animator;
    public PageList pageList;

    public ListContainerLayout(Context context) {
        super(context);
    }

    public static void setDrawPageBackgroundOf(ListContainerLayout layout, boolean drawPageBackground) {
        layout.setDrawPageBackground(drawPageBackground);
    }

    public static void setWallpaperOf(ListContainerLayout layout, Drawable wallpaper) {
        layout.setWallpaper(wallpaper);
    }

    private void setDrawPageBackground(boolean drawPageBackground) {
        if (this.drawPageBackground != drawPageBackground) {
            this.drawPageBackground = drawPageBackground;
            this.invalidate();
        }

    }

    /**
     * The callback is cleared on the old drawable and set on the new one, so only the current
     * wallpaper can invalidate this view; verifyDrawable accepts that same drawable.
     */
    private void setWallpaper(Drawable wallpaper) {
        Drawable previous = this.wallpaper;
        if (previous != wallpaper) {
            if (previous != null) {
                previous.setCallback(null);
            }

            this.wallpaper = wallpaper;
            Drawable current = this.wallpaper;
            if (current != null) {
                current.setCallback(this);
            }

            this.invalidate();
        }

    }

    public final void drawBackground(Canvas canvas) {
        // The painted area stretches to cover the list when it extends past this view. For
        // example, with height 1000 and a list spanning -50 to 900, top is -50 and bottom is 1000.
        int top = Math.min(0, this.pageList.getTop());
        int bottom = Math.max(this.getHeight(), this.pageList.getBottom());
        // The background extends 2dp past both the left and right edges.
        int padding = AndroidUtilities.dp(2.0F);
        // A wallpaper takes precedence over the theme color, and when neither applies nothing is
        // drawn.
        if (this.wallpaper != null) {
            canvas.save();
            // The clip keeps the wallpaper from drawing outside the padded band, and save/restore
            // limits the clip to this step.
            canvas.clipRect(-padding, top, this.getWidth() + padding, bottom);
            this.wallpaper.setBounds(-padding, top, this.getWidth() + padding, bottom);
            this.wallpaper.draw(canvas);
            canvas.restore();
        } else if (this.drawPageBackground) {
            int color = Theme.getColor(Theme.pageBackgroundColorKey, this.themeKey);
            Paint paint = this.backgroundPaint;
            paint.setColor(color);
            canvas.drawRect((float)(-padding), (float)top, (float)(this.getWidth() + padding), (float)bottom, paint);
        }

    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // The background is drawn before the children, so they appear on top of it.
        this.drawBackground(canvas);
        super.dispatchDraw(canvas);
        View thumb = this.fastScrollThumb;
        // Visibility 0 is View.VISIBLE.
        if (thumb != null && thumb.getVisibility() == 0) {
            LegendDrawable fastScroll = this.pageList.getFastScroll();
            if (fastScroll != null) {
                // Keep the thumb aligned with the fast-scroll bar at the right edge.
                int scrollBarY = fastScroll.getScrollBarY();
                // Example: with scrollBarY 200, y is 200 plus 36dp; state 9 adds another 64dp. The
                // 42dp addition below is checked separately, so both offsets can apply.
                float y = scrollBarY + AndroidUtilities.dp(36.0F);
                if (this.fastScrollState == 9) {
                    y += (float)AndroidUtilities.dp(64.0F);
                }

                int state = this.fastScrollState;
                if (state == 8 || ActionBarSheet.needsExtraOffset(state)) {
                    y += (float)AndroidUtilities.dp(42.0F);
                }

                // x puts the thumb's right edge at this view's right edge, and the translation
                // then moves it 16dp further left.
                float x = this.getMeasuredWidth() - this.fastScrollThumb.getMeasuredWidth();
                float margin = AndroidUtilities.dp(16.0F);
                thumb = this.fastScrollThumb;
                // Pivoting on the top-right corner keeps that corner fixed if the thumb is scaled.
                thumb.setPivotX((float)thumb.getMeasuredWidth());
                this.fastScrollThumb.setPivotY(0.0F);
                this.fastScrollThumb.setTranslationX(x - margin);
                this.fastScrollThumb.setTranslationY(y);
            }

            // This check runs even if the thumb was not repositioned, and it is skipped when there
            // is no fast-scroll object.
            if (fastScroll != null && fastScroll.getProgress() > 0.85F) {
                ActionBarSheet.updateOverlay(this, null, false);
            }
        }

    }

    @Override
    public final boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // The header view is never drawn through the normal child pass; the call just reports
        // true.
        return child == this.headerView ? true : super.drawChild(canvas, child, drawingTime);
    }

    @Override
    public final boolean verifyDrawable(Drawable drawable) {
        return drawable == this.wallpaper || super.verifyDrawable(drawable);
    }
}
