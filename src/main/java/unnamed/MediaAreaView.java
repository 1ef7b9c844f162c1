/*
 * Draws a tappable story media area: a ripple clipped to a rounded rectangle and, for geo-point
 * and venue areas, a one-shot gradient sweep across the fill and outline. Touches drive both the
 * ripple state and a PressHelper whose redraws go to the parent view. The corner radius comes from
 * getInnerRadius, shared by the clip and the sweep, and onDraw keeps invalidating itself until the
 * 600 ms sweep ends.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.ActionBar.Theme;

public class MediaAreaView extends View {

    public final TL_stories.MediaArea mediaArea;
    public final boolean clipToRound;
    public final boolean hasCoordinates;
    public final boolean radiusFlagSet;

    public boolean hasLocation;
    public boolean hasAction;
    public boolean animating;
    public long animStartTime;


    public final Path clipPath = new Path();

    public LinearGradient fillShader;
    public LinearGradient strokeShader;
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Matrix shaderMatrix = new Matrix();

    public final SafeRippleDrawable ripple = Theme.createSelectorDrawable(0x45ffffff, 2, -1);

    public final PressHelper pressHelper = new PressHelper(this);
    public final TaskRunnable12 updateRunnable = new TaskRunnable12(this, (byte) 20);

    public final AnimatedFloat sweepAnimator ;

    public MediaAreaView(Context context, FrameLayout parentView, TL_stories.MediaArea mediaArea) {
        super(context);
        this.mediaArea = mediaArea;
        // Actionable areas are geo points, venues and URLs; only the first two get the sweep via
        // hasLocation.
        hasAction = mediaArea instanceof TL_stories.TL_mediaAreaGeoPoint || mediaArea instanceof TL_stories.TL_mediaAreaVenue || mediaArea instanceof TL_stories.TL_mediaAreaUrl;
        hasLocation = mediaArea instanceof TL_stories.TL_mediaAreaGeoPoint || mediaArea instanceof TL_stories.TL_mediaAreaVenue;

        // Short-circuits for geo points and venues; any other type must have non-null coordinates
        // here.
        hasCoordinates = mediaArea instanceof TL_stories.TL_mediaAreaGeoPoint || mediaArea instanceof TL_stories.TL_mediaAreaVenue || (mediaArea.coordinates.flags & 1) != 0;
        clipToRound = hasCoordinates;
        radiusFlagSet = hasCoordinates;

        sweepAnimator = new AnimatedFloat(parentView, 0, 120, new LinearInterpolator());

        strokePaint.setStyle(Paint.Style.STROKE);

        // Needed so the ripple's invalidations reach this view; verifyDrawable must accept it too.
        ripple.setCallback(this);
    }

    public float getInnerRadius() {
        if (getParent() instanceof View && mediaArea != null && mediaArea.coordinates != null)    {
            // With flag bit 1 the radius is a percentage of width, undone from scale: radius 50,
            // width 200, scaleX 1 gives 100 px. Otherwise it is 20% of height.
            return  (mediaArea.coordinates.flags & 1) != 0 ? (float)(mediaArea.coordinates.radius / 100.0 * getWidth() / getScaleX()) :  getMeasuredHeight() * .2f;


        } else {
            return  getMeasuredHeight() * .2f;
        }

    }

    public final void drawClipped(Canvas canvas) {
         // Only areas with coordinates draw the ripple at all.
         if(clipToRound) {
            float radius = getInnerRadius();
            AndroidUtilities.rectTmp.set(0, 0, getWidth(), getHeight());
            clipPath.rewind();
            clipPath.addRoundRect(AndroidUtilities.rectTmp, radius, radius, Path.Direction.CW);
            canvas.save();
            canvas.clipPath(clipPath);
            ripple.setBounds(0, 0, getWidth(), getHeight());
            ripple.draw(canvas);
            canvas.restore();
        }

    }

    @Override
    public final boolean verifyDrawable(Drawable who) {
        return who == ripple || super.verifyDrawable(who);
    }

    public void drawBackground(Canvas canvas) {

    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getParent() instanceof View) {
                View parent = (View) getParent();
                // PressHelper invalidations are routed to the parent so it redraws.
                pressHelper.onInvalidate = parent::invalidate;
            }
            pressHelper.setExpanded(true);
            ripple.setHotspot(event.getX(), event.getY());
            ripple.setState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled});
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            pressHelper.setExpanded(false);
            ripple.setState(new int[0]);
        }
        super.dispatchTouchEvent(event);
        return true;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getInnerRadius();
        drawClipped(canvas);
        // The sweep runs only while animating is set and a fill shader exists.
        if (hasLocation && animating && fillShader !=null) {

            float fraction = .7f;
            float w = getMeasuredWidth() * fraction;
            float progress  = (System.currentTimeMillis() - animStartTime) / 600f;
            // The band of width w slides from -w to the full width over 600 ms: width 100 gives w
            // 70, cx -70 at the start and 15 halfway.
            float cx = (getMeasuredWidth() + w) * progress - w;

            if (progress >= 1) {
                animating = false;
                // Returning without invalidate ends the redraw loop.
                return;
            } else {
                Matrix m = shaderMatrix;
                m.reset();
                // Stretches the shader horizontally by w/40 and shifts it to cx; the same matrix
                // drives fill and stroke so they move together.
                m.postScale(w / 40, 1);
                m.postTranslate(cx, 0);

                fillShader.setLocalMatrix(m);
                fillPaint.setShader(fillShader);
                AndroidUtilities.rectTmp.set(0, 0, getWidth(), getHeight());
                canvas.drawRoundRect(AndroidUtilities.rectTmp, radius, radius, fillPaint);

                strokeShader.setLocalMatrix(m);
                strokePaint.setShader(strokeShader);
                strokePaint.setStrokeWidth(AndroidUtilities.dp(1.5f));
                // Insetting by half the stroke width keeps the outline inside the view, with the
                // radius shrunk to match.
                AndroidUtilities.rectTmp.inset(strokePaint.getStrokeWidth() / 2, strokePaint.getStrokeWidth() / 2);
                canvas.drawRoundRect(AndroidUtilities.rectTmp, radius - strokePaint.getStrokeWidth() / 2, radius - strokePaint.getStrokeWidth() / 2, strokePaint);
                invalidate();
            }
        }
    }

}
