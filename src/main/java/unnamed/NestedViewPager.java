/*
 * ViewPager inside a PagerContainer that handles only touches below the container's translation
 * limit, and only while that limit is within 1dp of baseY. dispatchTouchEvent drops down events
 * above the limit. The intercept and touch overrides apply both checks and then delegate to the
 * super helpers. Those helpers also require a seen down event and a non-positive offsetY.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import org.telegram.messenger.AndroidUtilities;

public final class NestedViewPager extends ViewPager {
    public final PagerContainer host;
    /**
     * Same PagerContainer as host; the super helpers read offsetY through it.
     */
    public final PagerContainer container;

    public NestedViewPager(PagerContainer pagerContainer, Context context) {
        super(context);
        this.host = pagerContainer;
        this.container = pagerContainer;
    }

    /**
     * Set on the first ACTION_DOWN and not reset in this class, so events before any down are
     * ignored.
     */
    public boolean touchStarted;

    public final boolean superInterceptTouch(MotionEvent event) {
        // Action 0 is ACTION_DOWN.
        if (event.getAction() == 0) {
            this.touchStarted = true;
        }
        if (this.touchStarted) {
            PagerContainer pagerContainer = this.container;
            if (pagerContainer.offsetY <= 0) {
                // Any exception from ViewPager's intercept logic is swallowed and reported as not
                // intercepting.
                try {
                    return super.onInterceptTouchEvent(event);
                } catch (Exception e) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return false;
    }

    public final boolean superTouch(MotionEvent event) {
        if (event.getAction() == 0) {
            this.touchStarted = true;
        }
        if (this.touchStarted) {
            PagerContainer pagerContainer = this.container;
            if (pagerContainer.offsetY <= 0) {
                return super.onTouchEvent(event);
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        PagerContainer pagerContainer = this.host;
        // Touches starting above the container's translation limit are not handled by the pager.
        if (y < PagerContainer.getTranslationLimit(pagerContainer) && ev.getAction() == 0) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getY() < PagerContainer.getTranslationLimit(this.host)) {
            return false;
        }
        // Example: with dp(1) = 3px, a limit of 300 and a baseY of 298 differ by 2, so handling
        // continues. With a baseY of 290 they differ by 10 and the pager refuses the event.
        if (Math.abs(PagerContainer.getTranslationLimit(this.host) - this.host.baseY) > AndroidUtilities.dp(1.0f)) {
            return false;
        }
        return superInterceptTouch(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (event.getY() < PagerContainer.getTranslationLimit(this.host)) {
            return false;
        }
        if (Math.abs(PagerContainer.getTranslationLimit(this.host) - this.host.baseY) > AndroidUtilities.dp(1.0f)) {
            return false;
        }
        return superTouch(event);
    }
}
