/*
 * Custom view that hosts a SpinnerDrawable with three localized labels. It sizes itself to the
 * drawable's text height plus padding and forwards touches and color refreshes to the drawable.
 * onMeasure sets textWidth and textHeight, which onDraw and drawBackground then read, so measuring
 * must come first. Paints, the label backdrop and the shadow come from the RenderHost when one is
 * given, otherwise from the ThemeHelper defaults.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashSet;

import org.telegram.messenger.LocaleController;

public final class ChatActionView
extends View
implements ColorKeyProvider {
    public ChatListener2 delegate;
    public float offsetY;
    public int backgroundHeight;
    public final RenderHost resourcesProvider;
    public int textWidth;
    public final SpinnerDrawable spinner;
    public int textHeight;

    public ChatActionView(Context context, RenderHost renderableView) {
        super(context);
        this.resourcesProvider = renderableView;
        this.spinner = new SpinnerDrawable();
        // The callback lets the drawable invalidate this view; verifyDrawable accepts the spinner
        // so those redraw requests are honored.
        this.spinner.setCallback(this);
        this.spinner.labelFirst = LocaleController.getString(2131741597, null);
        this.spinner.labelSecond = LocaleController.getString(2131741598, null);
        this.spinner.labelThird = LocaleController.getString(2131741596, null);
        this.spinner.listener = new DrawableListener(this, (byte)2);
    }

    /**
     * Draws the backdrop at offsetY with the height stored by setDrawOffset. It then draws a
     * rounded rect inset 18dp horizontally and 6dp from the top around the text area, and a second
     * pass with the shadow paint when the horizontal check is true.
     */
    public final void drawBackground(Canvas canvas) {
        if (this.resourcesProvider != null) {
            this.resourcesProvider.drawLabel(0.0f, this.offsetY, this.getMeasuredWidth(), this.backgroundHeight);
        } else {
            ThemeHelper.drawDefaultLabel(0.0f, this.offsetY, this.getMeasuredWidth(), this.backgroundHeight);
        }
        float f = AndroidUtils.dp(18.0f);
        float f2 = AndroidUtils.dp(6.0f);
        float f3 = AndroidUtils.dp(18.0f) + this.textWidth;
        float f4 = AndroidUtils.dp(6.0f) + this.textHeight;
        float f5 = AndroidUtils.dp(18.0f);
        float f6 = AndroidUtils.dp(18.0f);
        // If the provider returns no paint for this key, the theme default paint is used instead.
        Paint paint = this.resourcesProvider != null ? this.resourcesProvider.getPaint("paintChatActionBackground") : null;
        canvas.drawRoundRect(f, f2, f3, f4, f5, f6, paint == null ? ThemeHelper.getDefaultPaint("paintChatActionBackground") : paint);
        boolean bl = this.resourcesProvider != null ? this.resourcesProvider.isHorizontal() : ThemeHelper.isDefaultHorizontal();
        if (bl) {
            canvas.drawRoundRect(AndroidUtils.dp(18.0f), AndroidUtils.dp(6.0f), AndroidUtils.dp(18.0f) + this.textWidth, AndroidUtils.dp(6.0f) + this.textHeight, AndroidUtils.dp(18.0f), AndroidUtils.dp(18.0f), ThemeHelper.chatActionShadow);
        }
    }

    public final void setDrawOffset(float f, int n) {
        this.offsetY = f;
        this.backgroundHeight = n;
    }

    @Override
    public void addColorKeys(HashSet hashSet) {
    }

    @Override
    public final boolean verifyDrawable(Drawable drawable) {
        boolean bl = super.verifyDrawable(drawable) || drawable == this.spinner;
        return bl;
    }

    @Override
    public void updateColors() {
        this.spinner.refreshColors();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int n = AndroidUtils.dp(18.0f);
        int n2 = AndroidUtils.dp(6.0f);
        int n3 = AndroidUtils.dp(18.0f) + this.textWidth;
        int n4 = AndroidUtils.dp(6.0f) + this.textHeight;
        // These bounds equal the rounded rect in drawBackground (18dp side inset, 6dp top), so the
        // drawable sits on its backdrop.
        this.spinner.setBounds(n, n2, n3, n4);
        this.spinner.draw(canvas);
    }

    @Override
    public final void onMeasure(int n, int n2) {
        int n3 = View.MeasureSpec.getSize(n);
        // Text width is the full width minus 18dp on each side; for example, 400px wide at density
        // 1 leaves 364px.
        this.textWidth = n3 - AndroidUtils.dp(36.0f);
        this.textHeight = this.spinner.measureHeight(this.textWidth);
        // Width is taken from the spec size whatever its mode; height is the text height plus 6dp
        // above and 6dp below.
        this.setMeasuredDimension(n3, this.textHeight + AndroidUtils.dp(12.0f));
    }

    /**
     * The view has no children, so there is nothing to lay out.
     */
    @Override
    public final void onLayout(boolean bl, int n, int n2, int n3, int n4) {
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Every touch goes to the drawable's handler, whose result decides whether the event is
        // consumed.
        return this.spinner.touchHandler.onTouch(this, motionEvent);
    }

    public void setDelegate(ChatListener2 listener) {
        this.delegate = listener;
    }
}
