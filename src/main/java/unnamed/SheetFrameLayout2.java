/*
 * Root layout of an InviteDialog sheet. It draws the sheet's shadow background from the sheet's
 * scroll offset and stretches it under the status bar once the sheet scrolls near the top. When
 * that overlap crosses half the bar, it switches the light status bar setting. It also dismisses
 * the sheet on taps above the content, forwards layout to the sheet, and skips requestLayout while
 * the sheet's ignoreLayout flag is set during measuring.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public final class SheetFrameLayout2 extends FrameLayout
{
    public final InviteDialog sheet;
    /**
     * Overlap state last pushed to the window. It is null until the first draw, so the status bar
     * style is set once and afterwards only when the state changes.
     */
    public Boolean lastDarkState;
    public final RectF contentRect;
    /**
     * Set by the first onMeasure and never cleared; until then onDraw skips the status bar
     * adjustments.
     */
    public boolean flipped;
    
    public SheetFrameLayout2(final InviteDialog sheet, final Context context) {
        super(context);
        this.contentRect = new RectF();
        this.sheet = sheet;
    }
    
    @Override
    public final void onDraw(final Canvas canvas) {
        final InviteDialog sheet = this.sheet;
        final int offset = sheet.scrollOffsetY - sheet.backgroundPaddingTop - AndroidUtilities.dp(8.0f);
        final int statusBarHeight = AndroidUtilities.statusBarHeight;
        int top = offset + statusBarHeight;
        int bottom = this.getMeasuredHeight() + AndroidUtilities.dp(36.0f) + sheet.backgroundPaddingTop - statusBarHeight;
        float radProgress;
        int height;
        if (this.flipped) {
            // Example with a 72px status bar, top 100 and padding 20: 144-100-20 = 24, so top
            // moves up by 24, bottom grows by 24, and radProgress = 1 - 48/72 ≈ 0.33, which
            // flattens the corners as the sheet nears the bar.
            if (top + sheet.backgroundPaddingTop < 2 * statusBarHeight) {
                final int min = Math.min(statusBarHeight, 2 * statusBarHeight - top - sheet.backgroundPaddingTop);
                top -= min;
                bottom += min;
                radProgress = 1.0f - Math.min(1.0f, min * 2.0f / AndroidUtilities.statusBarHeight);
            }
            else {
                radProgress = 1.0f;
            }
            final int paddingTop = sheet.backgroundPaddingTop;
            final int barHeight = AndroidUtilities.statusBarHeight;
            // height is how much of the status bar the shifted top now covers, capped at the bar's
            // full height; it is 0 when the top lies below the bar.
            if (top + paddingTop < barHeight) {
                height = Math.min(barHeight, barHeight - top - paddingTop);
            }
            else {
                height = 0;
            }
        }
        else {
            height = 0;
            radProgress = 1.0f;
        }
        sheet.shadowDrawable.setBounds(0, top, this.getMeasuredWidth(), bottom + AndroidUtilities.dp(10.0f) + AndroidUtilities.navigationBarHeight);
        sheet.shadowDrawable.draw(canvas);
        // Only while the corners are shrinking: a dp(24)-tall round rect in the dialog colour is
        // drawn at the top, with radius dp(12) scaled by radProgress.
        if (radProgress != 1.0f) {
            Theme.backgroundPaint.setColor(Theme.getColor(null, Theme.key_dialogBackground, false));
            this.contentRect.set(sheet.backgroundPaddingLeft, sheet.backgroundPaddingTop + top, this.getMeasuredWidth() - sheet.backgroundPaddingLeft, sheet.backgroundPaddingTop + top + AndroidUtilities.dp(24.0f));
            canvas.drawRoundRect(this.contentRect, AndroidUtilities.dp(12.0f) * radProgress, AndroidUtilities.dp(12.0f) * radProgress, Theme.backgroundPaint);
        }
        if (height > 0) {
            Theme.backgroundPaint.setColor(Theme.getColor(null, Theme.key_dialogBackground, false));
            canvas.drawRect((float)sheet.backgroundPaddingLeft, (float)(AndroidUtilities.statusBarHeight - height), (float)(this.getMeasuredWidth() - sheet.backgroundPaddingLeft), (float)AndroidUtilities.statusBarHeight, Theme.backgroundPaint);
        }
        final boolean overlapsStatusBar = height > AndroidUtilities.statusBarHeight / 2;
        final Boolean lastDarkState = this.lastDarkState;
        if (lastDarkState != null && lastDarkState.booleanValue() == overlapsStatusBar) {
            return;
        }
        // b uses the dialog background and b2 the overlay colour blended with a fixed colour; a
        // perceived brightness above 0.721 counts as light.
        final boolean b = AndroidUtilities.computePerceivedBrightness(Theme.getColor(Theme.key_dialogBackground, sheet.resourcesProvider)) > 0.721f;
        final boolean b2 = AndroidUtilities.computePerceivedBrightness(Theme.blendOver(Theme.getColor(Theme.key_overlayColor, sheet.resourcesProvider), 855638016)) > 0.721f;
        this.lastDarkState = overlapsStatusBar;
        AndroidUtilities.setLightStatusBar(sheet.getWindow(), overlapsStatusBar ? b : b2);
    }
    
    @Override
    public final boolean onInterceptTouchEvent(final MotionEvent motionEvent) {
        // Action 0 is ACTION_DOWN: a press above the sheet's top offset dismisses the sheet,
        // unless the offset is 0.
        if (motionEvent.getAction() == 0) {
            final InviteDialog sheet = this.sheet;
            final int scrollOffsetY = sheet.scrollOffsetY;
            if (scrollOffsetY != 0 && motionEvent.getY() < scrollOffsetY) {
                sheet.dismiss();
                return true;
            }
        }
        return super.onInterceptTouchEvent(motionEvent);
    }
    
    @Override
    public final void onLayout(final boolean b, final int n, final int n2, final int n3, final int n4) {
        super.onLayout(b, n, n2, n3, n4);
        this.sheet.updateLayout();
    }
    
    @Override
    public final void onMeasure(final int n, final int n2) {
        final int size = View.MeasureSpec.getSize(n2);
        final InviteDialog sheet = this.sheet;
        // ignoreLayout turns requestLayout into a no-op while setPadding runs, so the padding
        // change does not request another layout pass.
        sheet.ignoreLayout = true;
        this.setPadding(sheet.backgroundPaddingLeft, AndroidUtilities.statusBarHeight, sheet.backgroundPaddingLeft, 0);
        this.sheet.ignoreLayout = false;
        // 1073741824 is MeasureSpec.EXACTLY, so children are measured against exactly the given
        // height.
        super.onMeasure(n, View.MeasureSpec.makeMeasureSpec(size, 1073741824));
        this.flipped = true;
    }
    
    @Override
    public final boolean onTouchEvent(final MotionEvent motionEvent) {
        // While touch is disabled on the sheet, events are reported as not handled.
        return !this.sheet.touchDisabled && super.onTouchEvent(motionEvent);
    }
    
    @Override
    public final void requestLayout() {
        if (this.sheet.ignoreLayout) {
            return;
        }
        super.requestLayout();
    }
}
