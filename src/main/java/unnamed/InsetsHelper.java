/*
 * Hooks a FrameLayout into window-insets animations and forwards their progress to registered
 * StickerPanelListener objects. On API 30 and above it registers through ModernInsetsAnimation;
 * below that it uses a LegacyInsetsListener. During progress, each listener gets the insets
 * clipped to its anchor view's place in the root. When the running-animation count drops to zero,
 * all listeners are closed.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;
import java.util.WeakHashMap;

public final class InsetsHelper {
    /**
     * Scratch rectangles shared by every instance. computeInsets overwrites them, so calls must
     * not overlap across threads.
     */
    public static final Rect tmpRect = new Rect();
    public static final RectF tmpRectF = new RectF();

    public final TimeQueue listeners = new TimeQueue();
    public int animatingCount;

    public final FrameLayout view;
    public WindowInsetsCompat lastInsets;

    public InsetsHelper(FrameLayout view) {
        this.view = view;
        WeakHashMap weakHashMap = oie.a;
        if (Build.VERSION.SDK_INT >= 30) {
            ModernInsetsAnimation.setCallback(view, this);
            return;
        }
        PathInterpolator pathInterpolator = LegacyInsetsAnimation.INTERPOLATOR;
        View.OnApplyWindowInsetsListener onApplyWindowInsetsListener = new LegacyInsetsListener(view, this);
        // The listener is always stored as a tag, but it becomes the view's apply-insets listener
        // only when neither of the other two tags is set.
        view.setTag(2131297006, onApplyWindowInsetsListener);
        if (view.getTag(2131296994) == null && view.getTag(2131296995) == null) {
            view.setOnApplyWindowInsetsListener(onApplyWindowInsetsListener);
        }
    }

    /**
     * Returns null when any argument is null or the anchor's bounds within the root cannot be
     * found.
     */
    public static WindowInsetsCompat computeInsets(WindowInsetsCompat insets, View anchorView, View rootView) {
        if (anchorView != null && rootView != null && insets != null) {
            final RectF rectF = InsetsHelper.tmpRectF;
            if (BoundsUtil.getBoundsInAncestor(anchorView, rootView, rectF)) {
                final Rect rect = InsetsHelper.tmpRect;
                rectF.round(rect);
                final int l = rect.left;
                final int t = rect.top;
                // Right and bottom are measured from the root's far edges. A 1080x2400 root with
                // the anchor at 0,100 to 1080,2300 gives insets shrunk by 0, 100, 0 and 100.
                final int r = rootView.getWidth() - rect.right;
                final int b = rootView.getHeight() - rect.bottom;
                if (l == 0 && t == 0 && r == 0 && b == 0) {
                    return insets;
                }
                // A negative distance, from an anchor that overhangs the root, is clamped to zero.
                return insets.inset(Math.max(0, l), Math.max(0, t), Math.max(0, r), Math.max(0, b));
            }
        }
        return null;
    }

    public final void endAnimation() {
        // Listeners are closed only when the decrement lands exactly on zero.
        if (--animatingCount == 0) {
            for (StickerPanelListener stg : (Iterable<StickerPanelListener>) listeners) {
                stg.onClose();
            }
        }
    }

    public final void onAnimationProgress(WindowInsetsCompat insets, List runningAnimations) {
        int t = 0;
        for (WindowInsetsAnimationCompat animation : (List<WindowInsetsAnimationCompat>) runningAnimations) {
            // The type masks of all running animations are OR-ed together, so one check covers
            // them all; listeners update only if flag 8 is present.
            t |= animation.getTypeMask();
        }
        if (FlagUtils.hasFlag(t, 8)) {
            for (StickerPanelListener stg : (Iterable<StickerPanelListener>) listeners) {
                final var insets2 = computeInsets(insets, stg.getAnchorView(), this.view);
                if (insets2 != null) {
                    stg.onSelected(insets2);
                }
            }
        }
    }
}
