/*
 * Container that lets the user drag sideways between two SlidePage views held by the controller:
 * pages[0] is in view and pages[1] is the neighbor slid in from the side the finger moves toward.
 * onTouchEvent follows the drag with a VelocityTracker, beginSlide prepares the neighbor, and on
 * release an AnimatorSet kept in the controller undoes or completes the move, while settleSlide
 * snaps the pages once they are within a pixel of rest. The controller's settling, keepCurrent and
 * forward flags carry state between these steps.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.Theme;

public final class SwipeBackLayout extends KeyboardAwareLayout {

    public final DialogPair controller;
    public int activePointerId;
    public int startX;
    public int startY;
    /**
     * swipeStarted is true while the pages follow the finger; swipeTracking is true after a down
     * event, before the drag is judged horizontal.
     */
    public boolean swipeStarted;
    public boolean swipeTracking;
    /**
     * While true, requestLayout is swallowed, so padding changes made in onMeasure do not schedule
     * another pass.
     */
    public boolean layoutSuppressed;
    public VelocityTracker velocityTracker;

    public SwipeBackLayout(DialogPair controller, Context context) {
        super(context, null);
        this.controller = controller;
    }

    /**
     * Returns true while a settle animation still runs; once the page meant to end in view is
     * within 1px of 0, both pages snap to rest, the animator is cancelled and settling cleared,
     * e.g. page 1 at 0.6px going forward on a 1080px page leaves page 0 at -1080.
     */
    public final boolean settleSlide() {
        DialogPair c = controller;
        SlidePage[] pages = c.pages;
        if (!c.settling) {
            return false;
        }
        // keepCurrent means the drag is being undone: page 0 returns to 0 and page 1 goes back off
        // the edge it came from.
        if (c.keepCurrent) {
            if (Math.abs(pages[0].getTranslationX()) < 1.0f) {
                pages[0].setTranslationX(0.0f);
                pages[1].setTranslationX(pages[0].getMeasuredWidth() * (c.forward ? 1 : -1));
                if (c.settleAnimator != null) {
                    c.settleAnimator.cancel();
                    c.settleAnimator = null;
                }
                c.settling = false;
            }
        } else if (Math.abs(pages[1].getTranslationX()) < 1.0f) {
            pages[0].setTranslationX(pages[0].getMeasuredWidth() * (c.forward ? -1 : 1));
            pages[1].setTranslationX(0.0f);
            if (c.settleAnimator != null) {
                c.settleAnimator.cancel();
                c.settleAnimator = null;
            }
            c.settling = false;
        }
        return c.settling;
    }

    public final boolean beginSlide(MotionEvent ev, boolean forward) {
        DialogPair c = controller;
        SlidePage[] pages = c.pages;
        // The neighbor is the tabStrip.i0 entry at n plus 1 going forward or n minus 1 going back;
        // -1 means none, so no slide starts.
        int next = c.tabStrip.i0.get(c.tabStrip.n + (forward ? 1 : -1), -1);
        if (next < 0) {
            return false;
        }
        getParent().requestDisallowInterceptTouchEvent(true);
        swipeTracking = false;
        swipeStarted = true;
        // startX moves to the current finger position, so translation starts from 0 instead of
        // jumping by the drag already made.
        startX = (int) ev.getX();
        DialogPair.conversationCardView(c).setEnabled(false);
        c.tabStrip.setEnabled(false);
        pages[1].pageIndex = next;
        pages[1].setVisibility(View.VISIBLE);
        c.forward = forward;
        c.setTransitioning(true);
        // Forward means the finger moves left, so the neighbor waits one page width to the right;
        // going back it waits one width to the left.
        if (forward) {
            pages[1].setTranslationX(pages[0].getMeasuredWidth());
        } else {
            pages[1].setTranslationX(-pages[0].getMeasuredWidth());
        }
        return true;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The divider sits at the top overlay's height plus the fading panel's vertical offset,
        // truncated to whole pixels, and is drawn over the children.
        float y = DialogPair.topBarOverlayView(controller).getMeasuredHeight() +
            (int) DialogPair.panelFading(controller).getTranslationY();
        canvas.drawLine(0, y, getWidth(), y, Theme.dividerPaint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        DialogPair c = controller;
        Paint p = c.paint;
        p.setColor(Theme.getColor(null, Theme.backgroundKey, false));
        float t = DialogPair.frostedNavHost(c).getMeasuredHeight();
        // The background starts below the frosted nav host, shifted by the notice's vertical
        // offset, and fills the rest of the view.
        canvas.drawRect(0, t + DialogPair.chatBoxNotice(c).getTranslationY(),
            getMeasuredWidth(), getMeasuredHeight(), p);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Touches are intercepted while a settle animation runs, while tabStrip.b0 is set, or once
        // onTouchEvent reports an active slide.
        return settleSlide() || controller.tabStrip.b0 || onTouchEvent(ev);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int kh = AndroidUtilities.dp(20);
        // On phones with the keyboard hidden, the emoji panel's padding is reserved at the bottom
        // and used as the bottom clip.
        int kbHeight = (kh >= 0 && !AndroidUtilities.isTablet
            && !AndroidUtilities.isKeyboardShown())
            ? controller.emojiView.getEmojiPadding() : 0;
        setBottomClip(kbHeight);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == 8) continue;
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();
            int childW = child.getMeasuredWidth();
            int childH = child.getMeasuredHeight();
            int gravity = lp.gravity;
            // A gravity of -1 defaults to 51 (TOP|LEFT); 112 and 7 are the vertical and horizontal
            // gravity masks.
            if (gravity == -1) gravity = 51;
            int vGravity = gravity & 112;
            int hGravity = gravity & 7;
            int fl;
            switch (hGravity) {
                case 1:
                    // Example: 1080px wide, 600px child, no margins gives left 240; centering
                    // ignores padding while LEFT and RIGHT respect it.
                    fl = (r - l - childW) / 2 + lp.leftMargin - lp.rightMargin;
                    break;
                case 5:
                    fl = r - l - childW - lp.rightMargin - getPaddingRight();
                    break;
                default:
                    fl = lp.leftMargin + getPaddingLeft();
                    break;
            }
            int ft;
            switch (vGravity) {
                case 16:
                    // Vertical centering takes the reserved emoji height off the bottom: 2000px
                    // tall, 600px reserved and a 400px child give top 500.
                    ft = (b - kbHeight - t - childH) / 2 + lp.topMargin - lp.bottomMargin;
                    break;
                case 48:
                    ft = lp.topMargin + getPaddingTop();
                    break;
                case 80:
                    ft = MathUtils.alignCenter(b, kbHeight, t, childH) - lp.bottomMargin;
                    break;
                default:
                    ft = lp.topMargin;
                    break;
            }
            // Emoji panel children are pinned to the bottom edge whatever their gravity.
            if (controller.emojiView != null && controller.emojiView.isEmojiChild(child)) {
                ft = AndroidUtilities.isKeyboardShown()
                    ? getMeasuredHeight() - child.getMeasuredHeight()
                    : getMeasuredHeight() - child.getMeasuredHeight();
            }
            child.layout(fl, ft, fl + childW, ft + childH);
        }
        updateSlideLayout();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
        // The main view is measured with the full incoming height, before any emoji padding is
        // subtracted.
        measureChildWithMargins(DialogPair.getMainView(controller), widthMeasureSpec, 0,
            heightMeasureSpec, 0);
        int kh = AndroidUtilities.dp(20);
        if (kh >= 0) {
            if (!AndroidUtilities.isTablet) {
                heightSize -= controller.emojiView.getEmojiPadding();
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
            }
        } else {
            layoutSuppressed = true;
            controller.emojiView.hide();
            layoutSuppressed = false;
        }
        int barH = DialogPair.getTopBarView(controller).getMeasuredHeight();
        // Page content gets 4dp padding on every side plus the top bar height at the top, so it
        // starts below the bar; the flag swallows the layout requests these setPadding calls
        // raise.
        layoutSuppressed = true;
        for (int i = 0; i < controller.pages.length; i++) {
            SlidePage page = controller.pages[i];
            if (page != null) {
                View panel = (RevealPanel) page.contentView;
                if (panel != null) {
                    panel.setPadding(AndroidUtilities.dp(4),
                        AndroidUtilities.dp(4) + barH,
                        AndroidUtilities.dp(4),
                        AndroidUtilities.dp(4));
                }
            }
        }
        layoutSuppressed = false;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child == null || child.getVisibility() == 8
                || child == DialogPair.getExcludedView(controller)) continue;
            if (controller.emojiView == null || !controller.emojiView.isEmojiChild(child)) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                continue;
            }
            if (!AndroidUtilities.isTablet && !AndroidUtilities.isKeyboardShown()) {
                // On a phone without the keyboard the emoji panel takes the full width and exactly
                // its layout-param height.
                child.measure(
                    MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(
                        child.getLayoutParams().height, MeasureSpec.EXACTLY));
            } else if (AndroidUtilities.isKeyboardShown()) {
                int wSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
                // With the keyboard shown the panel height is the smaller of kbMax and the padded
                // height above the navigation bar, e.g. kbMax 600px against 1800 - 130 = 1670px
                // gives 600.
                int kbMax = AndroidUtilities.dp(
                    AndroidUtilities.isKeyboardShown() ? 200 : 320);
                int usable = heightSize - AndroidUtilities.navigationBarHeight;
                int padded = getPaddingTop() + usable;
                child.measure(wSpec,
                    MeasureSpec.makeMeasureSpec(
                        Math.min(kbMax, padded), MeasureSpec.EXACTLY));
            } else {
                int wSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
                int usable = heightSize - AndroidUtilities.navigationBarHeight;
                int padded = getPaddingTop() + usable;
                child.measure(wSpec,
                    MeasureSpec.makeMeasureSpec(padded, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        DialogPair c = controller;
        SlidePage[] pages = c.pages;
        // No touches are handled while the parent layout's h() is true or a settle animation is
        // still running.
        if (((ActionBarLayout) DialogPair.getParentLayout(c)).h() || settleSlide()) {
            return false;
        }
        if (ev != null) {
            // The tracker is obtained lazily and recycled when the gesture ends, so each gesture
            // starts with a fresh one.
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(ev);
        }
        if (ev != null && ev.getAction() == MotionEvent.ACTION_DOWN
            && !swipeStarted && !swipeTracking) {
            activePointerId = ev.getPointerId(0);
            swipeTracking = true;
            startX = (int) ev.getX();
            startY = (int) ev.getY();
            velocityTracker.clear();
        } else if (ev != null && ev.getAction() == MotionEvent.ACTION_MOVE
            && ev.getPointerId(0) == activePointerId) {
            int dx = (int) (ev.getX() - startX);
            int dy = Math.abs((int) ev.getY() - startY);
            // If the finger crosses back past the start during a slide, a slide the other way is
            // tried; with no neighbor there the pages reset and the gesture returns to tracking
            // with progress 0.
            if (swipeStarted && (c.forward ? dx > 0 : dx < 0)) {
                if (!beginSlide(ev, dx < 0)) {
                    swipeTracking = true;
                    swipeStarted = false;
                    pages[0].setTranslationX(0.0f);
                    pages[1].setTranslationX(c.forward
                        ? pages[0].getMeasuredWidth() : -pages[0].getMeasuredWidth());
                    c.tabStrip.i(0.0f, pages[1].pageIndex);
                }
            }
            if (swipeTracking && !swipeStarted) {
                float dx2 = AndroidUtilities.getSlopDistance(true, 0.3f);
                // A slide begins once horizontal travel reaches the slop distance and exceeds
                // vertical travel, e.g. dx -30 with a 24px slop and dy 10 starts a forward slide.
                if (Math.abs(dx) >= dx2 && Math.abs(dx) > dy) {
                    beginSlide(ev, dx < 0);
                }
            } else if (swipeStarted) {
                pages[0].setTranslationX(dx);
                if (c.forward) {
                    pages[1].setTranslationX(pages[0].getMeasuredWidth() + dx);
                } else {
                    pages[1].setTranslationX(dx - pages[0].getMeasuredWidth());
                }
                // Progress is the fraction of the page width dragged: dx -270 on a 1080px page
                // reports 0.25 to the tab strip.
                float p = (float) Math.abs(dx) / pages[0].getMeasuredWidth();
                c.tabStrip.i(p, pages[1].pageIndex);
            }
        } else if (ev == null || ev.getPointerId(0) == activePointerId
            && (ev.getAction() == MotionEvent.ACTION_CANCEL
                || ev.getAction() == MotionEvent.ACTION_UP
                || ev.getAction() == MotionEvent.ACTION_POINTER_UP)) {
            float vX = 0;
            float vY = 0;
            // Velocities are in pixels per second, capped at the controller's maxVelocity; a
            // cancel leaves both at 0.
            velocityTracker.computeCurrentVelocity(1000, c.maxVelocity);
            if (ev != null && ev.getAction() != MotionEvent.ACTION_CANCEL) {
                vX = velocityTracker.getXVelocity();
                vY = velocityTracker.getYVelocity();
                // A fling of at least 3000 px/s, more horizontal than vertical, starts a slide
                // even without drag distance.
                if (!swipeStarted && Math.abs(vX) >= 3000.0f && Math.abs(vX) > Math.abs(vY)) {
                    beginSlide(ev, vX < 0);
                }
            }
            if (swipeStarted) {
                float x = pages[0].getX();
                c.settleAnimator = new AnimatorSet();
                boolean keep;
                float dx3;
                // The move is undone when page 0 has travelled under a third of the width and the
                // fling is weak or mostly vertical; with width 1080, x -300 and vX 2000 undo over
                // 300px, while x -500 completes over 580px.
                if (Math.abs(x) < pages[0].getMeasuredWidth() / 3.0f
                    && (Math.abs(vX) < 3500.0f || Math.abs(vX) < Math.abs(vY))) {
                    keep = true;
                    dx3 = Math.abs(x);
                } else {
                    keep = false;
                    dx3 = pages[0].getMeasuredWidth() - Math.abs(x);
                }
                c.keepCurrent = keep;
                if (keep) {
                    if (c.forward) {
                        c.settleAnimator.playTogether(
                            ObjectAnimator.ofFloat(pages[0], View.TRANSLATION_X, 0.0f),
                            ObjectAnimator.ofFloat(pages[1], View.TRANSLATION_X,
                                pages[1].getMeasuredWidth()));
                    } else {
                        c.settleAnimator.playTogether(
                            ObjectAnimator.ofFloat(pages[0], View.TRANSLATION_X, 0.0f),
                            ObjectAnimator.ofFloat(pages[1], View.TRANSLATION_X,
                                -pages[1].getMeasuredWidth()));
                    }
                } else if (c.forward) {
                    c.settleAnimator.playTogether(
                        ObjectAnimator.ofFloat(pages[0], View.TRANSLATION_X, -pages[0].getMeasuredWidth()),
                        ObjectAnimator.ofFloat(pages[1], View.TRANSLATION_X, 0.0f));
                } else {
                    c.settleAnimator.playTogether(
                        ObjectAnimator.ofFloat(pages[0], View.TRANSLATION_X, pages[0].getMeasuredWidth()),
                        ObjectAnimator.ofFloat(pages[1], View.TRANSLATION_X, 0.0f));
                }
                c.settleAnimator.setInterpolator(DialogPair.INTERPOLATOR);
                int w = getMeasuredWidth();
                int half = w / 2;
                float p = Math.min(1.0f, dx3 * 1.0f / w);
                float dist = half + half * AndroidUtilities.easeOut(p);
                vX = Math.abs(vX);
                // Duration is four times the time needed to cover dist at the release speed,
                // clamped to 150-600ms, e.g. dist 800 at 4000 px/s gives 4 × 200 = 800, cut to
                // 600; with no speed it comes from MiscUtils.scaleOffset on the remaining
                // distance.
                int duration = Math.max(150, Math.min(vX > 0
                    ? 4 * Math.round(Math.abs(dist / vX) * 1000.0f)
                    : (int) MiscUtils.scaleOffset(dx3, getMeasuredWidth(), 1.0f, 100.0f), 600));
                c.settleAnimator.setDuration(duration);
                c.settleAnimator.addListener(
                    new RevealAnimatorListener(this, (byte) 6));
                c.settleAnimator.start();
                // settling stays true until settleSlide finds the pages at rest, and clearing
                // swipeStarted makes this call return false.
                c.settling = true;
                swipeStarted = false;
            } else {
                // No slide began, so tracking ends and the swipe-locked view and tab strip are
                // enabled again.
                swipeTracking = false;
                DialogPair.swipeLockedView(c).setEnabled(true);
                c.tabStrip.setEnabled(true);
            }
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
        }
        // True only while a drag-driven slide is in progress, which also makes
        // onInterceptTouchEvent take the gesture.
        return swipeStarted;
    }

    @Override
    public final void requestLayout() {
        if (layoutSuppressed) return;
        super.requestLayout();
    }
}
