/*
 * A horizontal pager for wallet pages that tilts and shrinks side pages in 3D, clips drawing to
 * the padded area, and sets its height between the current and next page's heights during a swipe.
 * dispatchTouchEvent records touch state, and transformPage uses it to turn changes in page
 * progress into a spring impulse and a rotation on any Renderer tagged inside a page. While
 * attached, the layout observes walletUpdated through its TransactionsObserver. On attach and on
 * each page change it asks the TransactionManager for older entries once the current page is
 * within the last two.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Choreographer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.Utilities;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Wallet.TransactionManager;

public final class PagedWalletLayout extends PagerController {
    public final int accountId;
    public final TransactionsObserver adapter;
    public final ArrayList items;
    public final Rect padding;
    public boolean touching;
    public final TransactionManager walletFragment;
    public final View[] viewPages;

    public PagedWalletLayout(Context context, RenderHost renderHost, ArrayList arrayList, TransactionManager transactionManager, int accountId, Rect rect, View[] viewArr) {
        super(context, renderHost);
        this.items = arrayList;
        this.walletFragment = transactionManager;
        this.accountId = accountId;
        this.padding = rect;
        this.viewPages = viewArr;
        this.adapter = new TransactionsObserver(arrayList, transactionManager);
    }

    public final void loadMoreIfNeeded() {
        // Loads more only when currentPage >= size - 2; with 10 items that means page 8 or 9, and
        // with 0 or 1 items any page qualifies.
        if (this.currentPage < this.items.size() - 2) {
            return;
        }
        TransactionManager transactionManager = this.walletFragment;
        // Also skips while a load is running or when no older pages remain.
        if (transactionManager.loadingOlder || transactionManager.noMorePages) {
            return;
        }
        transactionManager.loadOlder();
    }

    @Override
    public final void transformPage(View view, float offset) {
        view.setTranslationX(offset);
        // Skipped before the first measure, because progress divides by the width.
        if (getMeasuredWidth() > 0) {
            Rect rect = this.padding;
            // progress is offset over width, clamped between -1 and 1; an offset of 300 at width
            // 600 gives 0.5.
            float progress = Utilities.clamp((offset / getMeasuredWidth()) * 1.0f, 1.0f, -1.0f);
            // Pulls the page inward by twice the left padding per unit of progress; at progress
            // 0.5 with left 20, it ends 20 px nearer.
            view.setTranslationX(offset - ((progress * 2.0f) * rect.left));
            // Pages to the right pivot on their left edge and pages to the left on their right
            // edge, so the inner edge stays fixed while the page scales and rotates.
            view.setPivotX(progress > 0.0f ? 0.0f : view.getMeasuredWidth());
            view.setCameraDistance(view.getMeasuredHeight() * 3.4f);
            // At full progress a page is drawn at 75% width and turned 10 degrees.
            view.setScaleX(1.0f - (Math.abs(progress) * 0.25f));
            view.setRotationY(progress * 10.0f);
            Renderer renderer = (Renderer) view.findViewWithTag(Renderer.class);
            if (renderer != null) {
                boolean isTouching = this.touching;
                long now = System.nanoTime();
                // The first call only records a baseline progress and time, so no delta is
                // computed from unset values.
                if (!renderer.initialized) {
                    renderer.initialized = true;
                    renderer.lastProgress = progress;
                    renderer.lastTime = now;
                } else {
                    float delta = progress - renderer.lastProgress;
                    renderer.lastProgress = progress;
                    // With no finger down, the velocity history is reset, so a settle after
                    // release adds no impulse.
                    if (!isTouching) {
                        renderer.lastVelocity = 0.0f;
                        renderer.lastTime = now;
                    } else if (delta != 0.0f) {
                        // dt comes from clampRatio, given the nanosecond gap, the factor 1e9 and
                        // the limits 1/30 and 1/120.
                        float dt = ResourceUtils2.clampRatio(now - renderer.lastTime, 1.0E9f, 0.033333335f, 0.008333334f);
                        renderer.lastTime = now;
                        // The impulse is the change in progress velocity, negated and scaled by
                        // dp(140); a velocity going from 0 to 2 gives -2 × dp(140).
                        float impulse = -((delta / dt) - renderer.lastVelocity) * AndroidUtilities.dp(140.0f);
                        renderer.lastVelocity = delta / dt;
                        AnimationHandle2 animationHandle2 = renderer.spring;
                        // The spring is created lazily on the first impulse, with damping 0.32 and
                        // stiffness 300, and it reports through a RendererCallback.
                        if (animationHandle2 == null) {
                            renderer.spring = new AnimationHandle2(renderer, AnimationHandle2.DEFAULT_PROPERTY);
                            SpringConfig springConfig = new SpringConfig(0.0f);
                            springConfig.setDamping(0.32f);
                            springConfig.setStiffness(300.0f);
                            AnimationHandle2 animationHandle22 = renderer.spring;
                            animationHandle22.springConfig = springConfig;
                            animationHandle22.addListener(new RendererCallback(renderer, (byte) 1));
                        }
                        float minVelocity = -AndroidUtilities.dp(1600.0f);
                        float maxVelocity = AndroidUtilities.dp(1600.0f);
                        // addClamped keeps the summed velocity between -dp(1600) and dp(1600).
                        // That velocity then starts the spring, which animates back to 0.
                        renderer.springVelocity = MiscUtils.addClamped(renderer.springVelocity, impulse, maxVelocity, minVelocity);
                        AnimationHandle2 animationHandle23 = renderer.spring;
                        animationHandle23.velocity = renderer.springVelocity;
                        animationHandle23.animateTo(0.0f);
                    }
                    if (delta != 0.0f) {
                        // Rotation moves against progress at 300 degrees per unit and stays within
                        // ±720; a delta of 0.1 changes it by -30.
                        renderer.rotation = Math.max(-720.0f, Math.min(720.0f, renderer.rotation - (delta * 300.0f)));
                        // At most one frame callback is pending at a time, and only while the
                        // renderer is attached; lastFrameTime is reset to 0 for each new run.
                        if (!renderer.frameScheduled && renderer.attached) {
                            renderer.frameScheduled = true;
                            renderer.lastFrameTime = 0L;
                            Choreographer.getInstance().postFrameCallback(renderer.frameCallback);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        canvas.save();
        Rect rect = this.padding;
        // Clips horizontally to the padded area but vertically from -height to 2 × height, so
        // scaled or rotated pages are cut only at the sides.
        canvas.clipRect(rect.left, -getHeight(), getWidth() - rect.right, getHeight() << 1);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        // ACTION_DOWN (0) sets touching, and ACTION_UP (1) or ACTION_CANCEL (3) clears it; move
        // events leave it unchanged.
        if (actionMasked == 0) {
            this.touching = true;
        } else if (actionMasked == 1 || actionMasked == 3) {
            this.touching = false;
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public final float getAvailableTranslationX() {
        int measuredWidth = getMeasuredWidth();
        Rect rect = this.padding;
        // Never below 1, so callers that divide by it are safe from zero even when the padding is
        // as wide as the view.
        return Math.max(1, measuredWidth - rect.left - rect.right);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pairs with the removal in onDetachedFromWindow, using the same account and the same
        // adapter instance.
        NotificationCenter.getInstance(this.accountId).addObserver(this.adapter, NotificationCenter.walletUpdated);
        loadMoreIfNeeded();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.getInstance(this.accountId).removeObserver(this.adapter, NotificationCenter.walletUpdated);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View view = getViewPages()[0];
        if (view == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // A height spec of 0 is UNSPECIFIED, so the page reports its natural height.
        view.measure(widthMeasureSpec, 0);
        int measuredHeight = view.getMeasuredHeight();
        View view2 = getViewPages()[1];
        // While the second page is VISIBLE (0), the height blends from the first page's to the
        // second's by how far the first has slid: heights of 400 and 600 with half the available
        // width slid give 500.
        if (view2 != null && view2.getVisibility() == 0 && getMeasuredWidth() > 0) {
            view2.measure(widthMeasureSpec, 0);
            measuredHeight = AndroidUtilities.lerp(Utilities.clamp((Math.abs(view.getTranslationX()) / getAvailableTranslationX()) * 1.0f, 1.0f, 0.0f), measuredHeight, view2.getMeasuredHeight());
        }
        // 1073741824 is MeasureSpec.EXACTLY, which fixes the layout to the computed height.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(measuredHeight, 1073741824));
    }

    @Override
    public final void onPageSelected(View view, View previousView, int position, int previousPosition) {
        // The relayout lets onMeasure pick up the newly selected page's height.
        requestLayout();
        View childAt = ((FrameLayout) view).getChildAt(0);
        // A page may carry a Runnable as its first child's tag; it runs each time that page is
        // selected.
        if (childAt != null && (childAt.getTag() instanceof Runnable)) {
            ((Runnable) childAt.getTag()).run();
        }
        loadMoreIfNeeded();
        Bulletin bulletin = Bulletin.current;
        if (bulletin != null) {
            // Any current Bulletin is dismissed on each page change.
            bulletin.hide(0L, false);
        }
    }

    @Override
    public final void onPageScrolled(boolean animated) {
        // Every scroll step remeasures, so the blended height in onMeasure follows the swipe.
        requestLayout();
        View view = this.viewPages[0];
        if (view != null) {
            view.invalidate();
        }
    }
}
