/*
 * Touch listener that scrolls a list automatically while a finger rests near its edges. On each
 * down or move event, computeScrollVelocity turns the touch position into a signed speed per axis,
 * and the vertical speed is stored in scrollState.baseLevel. If the list can still move that way,
 * scrollRunnable is run, delayed by the tap timeout when scrolling had not yet begun. Up and
 * cancel events go to updateScrollState. The per-axis tuning arrays use index 0 for horizontal and
 * 1 for vertical and are filled once in the constructor.
 */
package unnamed;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;

import java.util.WeakHashMap;

public final class EdgeAutoScroller implements View.OnTouchListener
{
    public final ScrollableList target;
    public final FadeEnvelope scrollState;
    public final AccelerateInterpolator interpolator;
    public boolean enabled;
    public final float[] relativeVelocity;
    public final float[] maxSpeedLimit;
    public final float[] acceleration;
    public final float[] minSpeed;
    public final float[] maxSpeed;
    public final int delay;
    public boolean animating;
    public boolean stopRequested;
    public boolean touchDown;
    public boolean scrolling;
    public DispatchRunnable12 scrollRunnable;
    public final ScrollableList listView;

    /**
     * Gives how deep value lies inside an edge zone of width position: 1 at the outer edge,
     * falling toward 0 at the inner border. For example, value 10 in a zone of 40 gives 1 - 10/40
     * = 0.75. A negative value counts as fully inside only while animating. A zero-width zone, or
     * a value at or past the border, gives 0.
     */
    public final float computeEdgeValue(float value, float position)
    {
        float edgeValue = 0.0F;
        if (position != 0.0F && value < position)
        {
            if (value >= 0.0F)
            {
                edgeValue = 1.0F - value / position;
            }
            else if (animating)
            {
                edgeValue = 1.0F;
            }
        }

        return edgeValue;
    }

    /**
     * Checks whether the list still has content in the direction given by the sign of baseLevel. A
     * zero baseLevel yields 0/0 = NaN, which casts to 0, so no direction means false. An empty
     * list also gives false.
     */
    public final boolean canScrollFurther()
    {
        float level = scrollState.baseLevel;
        int direction = (int)(level / Math.abs(level));
        if (direction == 0)
        {
            return false;
        }
        else
        {
            ScrollableList list = listView;
            int listSize = list.getCount();
            if (listSize == 0)
            {
                return false;
            }
            else
            {
                int childCount = list.getChildCount();
                int firstVisible = list.getFirstVisiblePosition();
                // Downward, more items lie past the visible ones, or the last child ends below the
                // list's bottom. Upward, the first visible position is above 0, or the first
                // child's top is above the list's top.
                if (direction > 0)
                {
                    if (firstVisible + childCount < listSize || list.getChildAt(childCount - 1).getBottom() > list.getHeight())
                    {
                        return true;
                    }
                }
                else if (direction < 0 && (firstVisible > 0 || list.getChildAt(0).getTop() < 0))
                {
                    return true;
                }

                return false;
            }
        }
    }

    /**
     * Returns a signed speed for one axis: negative near the start edge, positive near the far
     * edge, and 0 in between. value is the touch coordinate, power the view's size on that axis,
     * minGradient the target's size and index the axis.
     */
    public final float computeScrollVelocity(float value, float power, float minGradient, int index)
    {
        // The zone width is a fraction of the view size, capped by maxSpeedLimit. With the 0.2
        // default and a 500-pixel view it is 100.
        float edgeSize = clamp(this.relativeVelocity[index] * power, 0.0F, this.maxSpeedLimit[index]);
        float leadingEdge = this.computeEdgeValue(value, edgeSize);
        // Far-edge depth minus near-edge depth. With height 500 and y 25, the near depth is 1 -
        // 25/100 = 0.75 and the far depth is 0 because 475 lies past the zone, so delta is -0.75.
        float edgeDelta = this.computeEdgeValue(power - value, edgeSize) - leadingEdge;
        AccelerateInterpolator ai = this.interpolator;
        float interpolated;
        float strength;
        // The magnitude goes through the accelerate curve, which squares it by default, and the
        // sign is restored: -0.75 becomes -0.5625.
        if (edgeDelta < 0.0F)
        {
            interpolated = -ai.getInterpolation(-edgeDelta);
            strength = clamp(interpolated, -1.0F, 1.0F);
        }
        else if (!(edgeDelta > 0.0F))
        {
            strength = 0.0F;
        }
        else
        {
            interpolated = ai.getInterpolation(edgeDelta);
            strength = clamp(interpolated, -1.0F, 1.0F);
        }

        if (strength == 0.0F)
        {
            return 0.0F;
        }
        else
        {
            float accel = this.acceleration[index];
            float min = this.minSpeed[index];
            float max = this.maxSpeed[index];
            // Strength is scaled by acceleration times target size, then clamped between the axis
            // minimum and maximum, so any nonzero strength yields at least minSpeed. Continuing
            // the example with target height 500 at density 2: 0.5625 × 0.5 = 0.28125 is raised to
            // the minimum 0.63 and returned as -0.63.
            float scaled = accel * minGradient;
            if (strength > 0.0F)
            {
                return clamp(strength * scaled, min, max);
            }

            return -clamp(-strength * scaled, min, max);
        }
    }

    /**
     * When stopRequested is set, only animating is cleared. Otherwise the envelope's release is
     * recorded at the current time.
     */
    public final void updateScrollState()
    {
        if (this.stopRequested)
        {
            this.animating = false;
            return;
        }

        long currentTime = AnimationUtils.currentAnimationTimeMillis();
        FadeEnvelope adsr = scrollState;

        // Time since the envelope started, clamped to [0, holdLength] before it becomes the
        // release length. With hold 500, an elapsed 700 ms gives 500 and a negative value gives 0.
        int elapsedTime = (int) (currentTime - adsr.startTime);
        short holdLength = adsr.holdLength;
        int releaseLength = 0;
        if (elapsedTime > holdLength)
        {
            releaseLength = holdLength;
        }
        else if (elapsedTime >= 0)
        {
            releaseLength = elapsedTime;
        }
        adsr.releaseLength = releaseLength;
        // The gain at this moment becomes the level the release starts from.
        adsr.sustainLevel = adsr.gainAt(currentTime);
        adsr.releaseStart = currentTime;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
        if (this.enabled)
        {
            // Every path returns false, so the touched view still handles the event normally.
            switch (event.getActionMasked())
            {
                case 1:
                case 3:
                {
                    this.updateScrollState();
                    return false;
                }
                // Down resets the touch flags, then falls through into the move handling, so a
                // press alone can start scrolling.
                case 0:
                {
                    this.touchDown = true;
                    this.scrolling = false;
                }
                case 2:
                {
                    float x = event.getX();
                    float width = (float)(view).getWidth();
                    float targetWidth = (float)((View)this.target).getWidth();
                    this.computeScrollVelocity(x, width, targetWidth, 0);
                    float y = event.getY();
                    float height = (float)(view).getHeight();
                    float targetHeight = (float)((View)this.target).getHeight();
                    float velocityY = this.computeScrollVelocity(y, height, targetHeight, 1);
                    this.scrollState.baseLevel = velocityY;
                    // While the runnable is active, only the speed is refreshed.
                    if (this.animating) return false;
                    if (this.canScrollFurther())
                    {
                        DispatchRunnable12 dispatchRunnable12;
                        // Created once and reused across gestures.
                        if (this.scrollRunnable == null)
                        {
                            this.scrollRunnable = new DispatchRunnable12(this, (byte)9);
                        }

                        View view2 = this.target;
                        this.animating = true;
                        this.stopRequested = true;
                        // The first start within a gesture is posted after TAP_TIMEOUT
                        // milliseconds. Once scrolling is true, the runnable runs immediately.
                        if (!this.scrolling && this.delay > 0)
                        {
                            int delayMillis = this.delay;
                            WeakHashMap weakHashMap = ViewAnimations.viewMap;
                            dispatchRunnable12 = this.scrollRunnable;
                            view2.postOnAnimationDelayed((Runnable)dispatchRunnable12, delayMillis);
                        }
                        else
                        {
                            dispatchRunnable12 = this.scrollRunnable;
                            dispatchRunnable12.run();
                        }
                        this.scrolling = true;
                    }

                    return false;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Tests the upper bound first, so when min exceeds max any value above max returns max.
     */
    public static float clamp(float paramFloat1, float paramFloat2, float paramFloat3)
    {
        if (paramFloat1 > paramFloat3) {
            return paramFloat3;
        }
        if (paramFloat1 < paramFloat2) {
            return paramFloat2;
        }
        return paramFloat1;
    }

    public static final int TAP_TIMEOUT;

    static
    {
        TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
    }

    public EdgeAutoScroller(ScrollableList target)
    {
        FadeEnvelope adsr = new FadeEnvelope();
        adsr.startTime = Long.MIN_VALUE;
        adsr.releaseStart = -1L;
        adsr.endTime = 0L;
        this.scrollState = adsr;
        this.interpolator = new AccelerateInterpolator();
        this.relativeVelocity = new float[]{0.0F, 0.0F};
        this.maxSpeedLimit = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
        this.acceleration = new float[]{0.0F, 0.0F};
        this.minSpeed = new float[]{0.0F, 0.0F};
        this.maxSpeed = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
        this.target = target;
        float density = (Resources.getSystem()).getDisplayMetrics().density;
        // Speeds are density-scaled pixel counts divided by 1000. At density 2, (int)(1575 × 2 +
        // 0.5) = 3150 gives a maximum of 3.15, and 315 gives a minimum of 0.63.
        int pixels = (int) (1575.0F * density + 0.5F);
        float speed = (float)pixels / (float)1000;
        this.maxSpeed[0] = speed;
        maxSpeed[1] = speed;
        pixels = (int) (315.0F * density + 0.5F);
        speed = (float)pixels / (float)1000;
        this.minSpeed[0] = speed;
        minSpeed[1] = speed;
        this.maxSpeedLimit[0] = Float.MAX_VALUE;
        maxSpeedLimit[1] = Float.MAX_VALUE;
        this.relativeVelocity[0] = 0.2F;
        relativeVelocity[1] = 0.2F;
        this.acceleration[0] = 0.001F;
        acceleration[1] = 0.001F;
        this.delay = TAP_TIMEOUT;
        this.scrollState.attackLength = 500;
        this.scrollState.holdLength = 500;
        this.listView = target;
    }
}
