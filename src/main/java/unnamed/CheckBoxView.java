/*
 * A checkable text view that shows its state through its text color and a circular highlight that
 * grows from the last touch point. setCheckedAnimated changes the selection and either snaps
 * progress to 1 or 0 or starts a ValueAnimator from the current progress through an update
 * handler. applyColors blends the on and off theme colors by progress. onDraw clips to a rounded
 * rectangle, tints it, then clips a circle scaled by progress for the highlight. Detaching cancels
 * any animation and snaps progress to the selected state. Accessibility reports it as a checkable
 * CheckBox.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import java.util.HashSet;

import static android.graphics.Path.Direction.CW;
import static android.view.MotionEvent.ACTION_DOWN;
import static java.lang.Math.hypot;
import static unnamed.ColorUtils2.interpolate;
import static unnamed.Dimensions.dp;
import static unnamed.Interpolators2.EASE_OUT;
import static unnamed.ThemeColors.KEY_CHECK_HIGHLIGHT;
import static unnamed.ThemeColors.KEY_CHECK_OFF;
import static unnamed.ThemeColors.KEY_CHECK_ON;
import static unnamed.ThemeColors.createRoundRectSelector;
import static unnamed.ThemeColors.getColor;
import static unnamed.ThemeColors.setDrawableColor;
import static unnamed.ThemeColors.withAlpha;

public final class CheckBoxView extends TextView implements ColorKeyProvider{
    /**
     * Once true, every updateColors call re-runs applyColors so the text color follows theme
     * changes.
     */
    public boolean colorsPending;
    public final StyleHolder styleHolder;
    /**
     * A touchX of -1 means no press has been recorded, so onDraw centres the highlight; touchY is
     * read only when touchX is 0 or more.
     */
    public float progress, touchX = -1, touchY;
    public CrossfadeDrawable listener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public final RectF rect = new RectF();
    /**
     * Last foreground tint applied; it starts at 0, so the first updateColors re-tints unless the
     * theme color is itself 0.
     */
    public int lastColor;
    public ValueAnimator animator;

    public CheckBoxView(StyleHolder holder, Context context){
        super(context);
        styleHolder = holder;
        // The same 14dp radius is used for the clip in onDraw, so the pressed selector and the
        // tinted shape match.
        int radius = dp(14);
        RenderHost host = holder.renderHost;
        int color = withAlpha(0.25F, getColor(KEY_CHECK_ON, host));
        setForeground(createRoundRectSelector(radius, radius, radius, radius, 0, color, color));
    }

    @Override public final void onDraw(Canvas canvas){
        // create rounded clip path
        RenderHost host = styleHolder.renderHost;
        int color = getColor(KEY_CHECK_ON, host);
        int width = getWidth(), height = getHeight();
        RectF rect = this.rect;
        rect.set(0, 0, width, height);
        Path path = this.path;
        path.rewind();
        float radius = dp(14);
        path.addRoundRect(rect, radius, radius, CW);

        // clip canvas and add overlay
        canvas.save();
        canvas.clipPath(path);
        Paint paint = this.paint;
        paint.setColor(withAlpha(0.1F, color));
        canvas.drawRect(rect, paint);

        // add animation highlight
        if(progress > 0){
            // Without a recorded press, the circle grows from the view centre.
            float cx = touchX < 0? (float) getWidth()/2 : touchX;
            float cy = touchX < 0? (float) getHeight()/2 : touchY;
            width = getWidth();
            height = getHeight();
            // The radius is the distance to the farthest corner times progress; for a 200x100 view
            // touched at (50,20), hypot(150,80)=170, so progress 0.5 gives 85, and progress 1
            // covers the whole view.
            radius = (float) hypot(Math.max(cx, (float) width - cx), Math.max(cy, (float) height-cy))*progress;
            path.rewind();
            path.addCircle(cx, cy, radius, CW);
            // This clip intersects the rounded clip, so the highlight never leaves the rounded
            // bounds.
            canvas.clipPath(path);
            paint.setColor(getColor(KEY_CHECK_HIGHLIGHT, host));
            canvas.drawRect(rect, paint);
        }

        // draw view and return
        canvas.restore();
        super.onDraw(canvas);
    }

    @Override public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info){
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName("android.widget.CheckBox");
        info.setCheckable(true);
        info.setChecked(isSelected());
    }

    @Override public final void onAttachedToWindow(){
        super.onAttachedToWindow();
        CrossfadeDrawable listener = this.listener;
        if(listener != null) listener.attach();
    }

    @Override public final void onDetachedFromWindow(){
        ValueAnimator animator = this.animator;
        if(animator != null) animator.cancel();
        // Without a running animation, progress would stay at a middle value; snapping it keeps
        // the drawing consistent when the view is shown again.
        progress = isSelected()? 1 : 0;
        applyColors();
        CrossfadeDrawable listener = this.listener;
        if(listener != null) listener.detach();
        super.onDetachedFromWindow();
    }

    @Override public final void addColorKeys(HashSet keys){}

    @Override public final boolean verifyDrawable(Drawable drawable){
        // Lets the listener drawable invalidate this view; otherwise its redraw requests would be
        // ignored.
        return drawable==listener || super.verifyDrawable(drawable);
    }

    @Override public final void updateColors(){
        try{
            if(colorsPending) applyColors();
            StyleHolder styleHolder = this.styleHolder;
            RenderHost host = styleHolder.renderHost;
            int color = withAlpha(0.25F, getColor(KEY_CHECK_ON, host));
            // Re-tinting only on change avoids redundant drawable updates on each theme pass.
            if(color != lastColor){
                lastColor = color;
                setDrawableColor(getForeground(), color, true);
            }
            invalidate();
        }
        catch(Exception e){
            // Errors are logged and not rethrown, so one failing view does not break a theme
            // update.
            Logger2.logError(e);
        }
    }

    @Override public final boolean onTouchEvent(MotionEvent event){
        // Only the press position is kept, so the highlight starts where the touch began and not
        // where it was released.
        if(event.getActionMasked() == ACTION_DOWN){
            touchX = event.getX();
            touchY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    public final void setCheckedAnimated(boolean checked, boolean animated){
        // An animated call with no state change does nothing; a non-animated call always reapplies
        // progress and colors.
        if(animated && isSelected()==checked) return;

        // clear the current animation if any
        setSelected(checked);
        ValueAnimator animator = this.animator;
        if(animator != null) animator.cancel();

        // instantly set the progress and text color
        // and then finally invalidate
        if(!animated){
            progress = checked? 1 : 0;
            applyColors();
            invalidate();
            return;
        }

        // start the new animation
        animator = ValueAnimator.ofFloat(progress, checked? 1 : 0);
        this.animator = animator;
        animator.setDuration(280);
        animator.setInterpolator(EASE_OUT);
        animator.addUpdateListener(new AnimatorUpdateHandler3(this, (byte) 27));
        animator.start();
    }

    public final void applyColors(){
        // mark that the colors have been applied at least once,
        // so that [updateColors] knows it has to apply them again
        colorsPending = true;

        // interpolate color between on and off colors
        int checkOn = KEY_CHECK_ON;
        RenderHost host = styleHolder.renderHost;
        int onColor = getColor(checkOn, host);
        int offColor = getColor(KEY_CHECK_OFF, host);
        int color = interpolate(progress, onColor, offColor);

        // apply the color only if there's a difference
        if(getCurrentTextColor()!=color) setTextColor(color);
    }
}
