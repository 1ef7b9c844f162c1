/*
 * A RecyclerListView with two behaviours, chosen by constructor and kept in mode. In mode 0 it is
 * a padded strip with a custom item animator, a shadow drawable and a translucent rounded backdrop
 * spanning its children. In mode 1 it belongs to a PremiumHeaderLayout: it draws a rounded
 * panel-coloured background, clips children to it, and refuses touches while the fragment's H0 is
 * at least 1. On resize in mode 1, it measures every feature to record its y offset. The types of
 * shape and data depend on mode, so every cast must match it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.PremiumPreviewFragment;

public final class PreviewCarouselView extends RecyclerListView {

    // shadow drawable in mode 0, clip path in mode 1
    public final Object shape ;
    public final byte mode;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // bounds rect in mode 0, header layout in mode 1
    public final Object data;

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        switch (mode) {
            case 1:
                // While the fragment's H0 is 1 or more, touches are refused entirely; otherwise
                // normal dispatch runs.
                if(((PremiumHeaderLayout) data).fragment.H0 >= 1) {
                    return false;
                }
            break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent e) {
        switch (mode) {
            case 1:
                // This mirrors dispatchTouchEvent so the list never intercepts gestures in that
                // same state.
                if(((PremiumHeaderLayout) data).fragment.H0 >= 1) {
                    return false;
                }
            break;
        }
        return super.onInterceptTouchEvent(e);
    }
    /**
     * Mode 1: data holds the header layout, and shape holds a Path rebuilt on every dispatchDraw.
     */
    public PreviewCarouselView(PremiumHeaderLayout  headerLayout,Context context) {
        super(context,null);
        this.mode=1;
        data = headerLayout;
        paint.setColor(Theme.getColor( null, Theme.colorPanelBackground, false));
        shape = new Path();
    }

    /**
     * Mode 0: data is a reusable RectF for the backdrop, and shape is the mutated shadow drawable,
     * so setting its bounds does not touch shared instances. setWillNotDraw(false) lets onDraw
     * run.
     */
    public PreviewCarouselView(Context context) {
        super(context, null);
        this.mode=0;
        this.data = new RectF();
        setWillNotDraw(false);
        setClipToPadding(false);
        // The view is lifted 10 dp, and with clipToPadding off, children can draw into the
        // padding.
        setTranslationY(-AndroidUtilities.dp(10));
        CarouselItemAnimator itemAnimator = new CarouselItemAnimator(this);
        this.setItemAnimator(itemAnimator);
        itemAnimator.delayAnimations = false;
        itemAnimator.supportsChangeAnimations = false;
        setPadding(AndroidUtilities.dp(12.0f), AndroidUtilities.dp(12.0f), AndroidUtilities.dp(12.0f), AndroidUtilities.dp(6.0f));
        paint.setColor(0x7f000000);
        shape = context.getResources().getDrawable(R.drawable.popup_right_profile_shadow).mutate();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        Path path;

        switch (mode) {
            case 1:
                path = (Path) shape;
                // rewind drops the old contour, so the round rect always matches the current size.
                path.rewind();
                AndroidUtilities.rectTmp.set(0, 0, getWidth(), getHeight());
                path.addRoundRect(AndroidUtilities.rectTmp, AndroidUtilities.dp(16), AndroidUtilities.dp(16), Path.Direction.CW);
                // The colour is re-read on every frame so theme changes take effect.
                paint.setColor(Theme.getColor( null, Theme.colorPanelBackground, false));
                canvas.drawPath((Path) shape, paint);
                // Children are clipped to the same 16 dp rounded shape as the background.
                canvas.save();
                canvas.clipPath(path);
                super.dispatchDraw(canvas);
                canvas.restore();
                break;
            default:
                super.dispatchDraw(canvas);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        switch (mode) {
            case 1:
                super.onSizeChanged(w, h, oldw, oldh);
                PremiumPreviewFragment fragment = ((PremiumHeaderLayout) data).fragment;
                int offset = 0;
                // One view, d0, is reused to measure every feature at the new width. Heights 100,
                // 120 and 80 give yOffsets 0, 100 and 220, and f0 = 300.
                for (int i = 0; i < fragment.d.size(); i++) {
                    fragment.d0.a((PremiumFeatureData) fragment.d.get(i), false);
                    fragment.d0.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST));
                    ((PremiumFeatureData) fragment.d.get(i)).yOffset = offset;
                    offset += fragment.d0.getMeasuredHeight();
                }
                // f0 ends up as the summed height of all features.
                fragment.f0 = offset;
                break;
            default:
                super.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        switch (mode) {
            case 0:
                RectF rectF = (RectF) data;
                Drawable shadowDrawable = (Drawable) shape;
                super.onDraw(canvas);
                int count = getChildCount();
                if (count > 0) {
                    // The shadow sits 87 dp from the right edge, at its intrinsic width and 6 dp
                    // tall, along the top.
                    int top = AndroidUtilities.dp(6);
                    int x = getMeasuredWidth() - AndroidUtilities.dp(87);
                    shadowDrawable.setBounds(x, 0, x + shadowDrawable.getIntrinsicWidth(), top);
                    shadowDrawable.draw(canvas);
                    // This finds the horizontal span of all children, from the leftmost floored x
                    // to the rightmost ceiled right edge.
                    int minX = Integer.MAX_VALUE;
                    int maxX = Integer.MIN_VALUE;
                    for (int i = 0; i < count; i++) {
                        View view = getChildAt(i);
                        minX = (int) Math.min(minX, Math.floor(view.getX()));
                        maxX = (int) Math.max(maxX, Math.ceil(view.getX() + view.getMeasuredWidth()));
                    }
                    // The guard holds whenever count > 0. The backdrop extends 6 dp past the span
                    // on each side and runs vertically from 6 dp to 103 dp.
                    if (minX != Integer.MAX_VALUE && maxX != Integer.MIN_VALUE) {
                        rectF.set(minX - AndroidUtilities.dp(6), AndroidUtilities.dp(6), AndroidUtilities.dp(6) + maxX, AndroidUtilities.dp(103));
                        canvas.drawRoundRect(rectF, AndroidUtilities.dp(8), AndroidUtilities.dp(8), paint);
                    }
                }
                break;
            default:
                super.onDraw(canvas);
                break;
        }
    }
}
