/*
 * Advances one frame of a layout transition and schedules the next one. A task acts only while it
 * is still the layout's pending task in a1. It adds the elapsed time to the progress in b1 and
 * reports that progress to b0 and c0. It then blends the navigation bar color and applies an eased
 * fade, scale or slide to view s (compact) or view w (otherwise). Finally it either hands off to
 * h0 for another frame or ends the transition through F(false).
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.Theme;

public final class ActionBarTransitionTask implements Runnable {
    public final ActionBarLayout layout;

    public final boolean skipDelay;

    public final boolean isSheet;

    public final boolean isCompact;
    
    public ActionBarTransitionTask(final ActionBarLayout layout, final boolean skipDelay, final boolean isSheet, final boolean isCompact) {
        this.layout = layout;
        this.skipDelay = skipDelay;
        this.isSheet = isSheet;
        this.isCompact = isCompact;
    }

    @Override
    public final void run() {
        final ActionBarLayout layout = this.layout;
        // A task that has been replaced in a1 returns without changing anything, and clearing a1
        // here marks this frame as consumed.
        if (layout.a1 != this) {
            return;
        }
        layout.a1 = null;
        float alpha;
        // The duration divisor is 150 ms on both branches; skipDelay also stores the wall-clock
        // start time in S0.
        if (this.skipDelay) {
            layout.S0 = System.currentTimeMillis();
            alpha = 150.0f;
        }
        else {
            alpha = 150.0f;
        }
        final long n = System.nanoTime() / 1000000L;
        long n2;
        // Milliseconds since the previous frame, stored in c1. With skipDelay, a gap over 40 ms
        // counts as 0 so the first frame does not jump; any other gap is capped at 18 ms, e.g. a
        // 100 ms gap becomes 18 without skipDelay.
        if ((n2 = n - layout.c1) > 40L && this.skipDelay) {
            n2 = 0L;
        }
        else if (n2 > 18L) {
            n2 = 18L;
        }
        layout.c1 = n;
        // Compact sheets use a 190 ms divisor.
        if (this.isSheet) {
            if (this.isCompact) {
                alpha = 190.0f;
            }
            else {
                alpha = 150.0f;
            }
        }
        // An 18 ms step adds 18/150 = 0.12, so a transition takes at least nine frames before
        // progress is clamped to 1.
        layout.b1 += n2 / alpha;
        if (layout.b1 > 1.0f) {
            layout.b1 = 1.0f;
        }
        if (layout.b0 != null) {
            layout.b0.onTransitionAnimationProgress(true, layout.b1);
        }
        if (layout.c0 != null) {
            layout.c0.onTransitionAnimationProgress(false, layout.b1);
        }
        Integer c;
        if (layout.c0 != null) {
            c = layout.c0.getNavigationBarColor();
        }
        else {
            c = null;
        }
        Integer integer;
        if (layout.b0 != null) {
            integer = layout.b0.getNavigationBarColor();
        }
        else {
            integer = null;
        }
        // If one side supports edge-to-edge, both sides take the other's color, so no blend is
        // visible between them.
        if (layout.c0 != null && layout.c0.isSupportEdgeToEdge() && integer != null) {
            c = integer;
        }
        if (layout.b0 != null && layout.b0.isSupportEdgeToEdge() && c != null) {
            integer = c;
        }
        if (layout.b0 != null && c != null && integer != null) {
            // Scaling progress by 4 finishes the color change in the first quarter, e.g. b1 = 0.1
            // gives a blend fraction of 0.4.
            int f = ColorBlender.blend(MathUtil.clamp(layout.b1 * 4.0f, 0.0f, 1.0f), c, integer);
            if (layout.a0 != null && layout.a0.sheetsStack != null) {
                // Each active sheet in the stack tints the result in turn, in stack order.
                for (int i = 0; i < layout.a0.sheetsStack.size(); ++i) {
                    final StackedSheet sheet = layout.a0.sheetsStack.get(i);
                    if (sheet.isActive()) {
                        f = sheet.tintNavigationBarColor(f);
                    }
                }
            }
            layout.b0.setNavigationBarColor(f);
        }
        float n3;
        // The easing curve is g0 for compact sheets, SHEET_TRANSITION for other sheets, and f0
        // otherwise.
        if (this.isSheet) {
            if (this.isCompact) {
                n3 = layout.g0.getInterpolation(layout.b1);
            }
            else {
                n3 = Interpolators2.SHEET_TRANSITION.getInterpolation(layout.b1);
            }
        }
        else {
            n3 = layout.f0.getInterpolation(layout.b1);
        }
        // In compact mode s fades in. As a sheet it scales from 0.7 to 1 and rises from 40 dp,
        // while d0 moves from -70 dp and scales from 0.95 to 1. r's alpha goes up to 46, and
        // Theme.s0's alpha goes up to 255.
        if (this.isCompact) {
            alpha = MathUtil.clamp(n3, 0.0f, 1.0f);
            layout.s.setAlpha(alpha);
            if (this.isSheet) {
                layout.s.setScaleX(0.3f * n3 + 0.7f);
                layout.s.setScaleY(n3 * 0.3f + 0.7f);
                if (layout.d0 != null) {
                    layout.s.setTranslationY(AndroidUtilities.dp(40.0f) * (1.0f - n3));
                    layout.d0.setTranslationY(-AndroidUtilities.dp(70.0f) * (1.0f - n3));
                    layout.d0.setScaleX(0.05f * n3 + 0.95f);
                    layout.d0.setScaleY(n3 * 0.05f + 0.95f);
                }
                layout.r.setAlpha((int)(46.0f * alpha));
                Theme.s0.setAlpha((int)(alpha * 255.0f));
                layout.s.invalidate();
                layout.invalidate();
            }
            else {
                layout.s.setTranslationX(AndroidUtilities.dp(48.0f) * (1.0f - n3));
            }
        }
        else {
            // Otherwise w fades out, shrinks from 1 to 0.9 as a sheet, or slides right by up to 48
            // dp.
            alpha = MathUtil.clamp(1.0f - n3, 0.0f, 1.0f);
            layout.w.setAlpha(alpha);
            if (this.isSheet) {
                layout.w.setScaleX(0.1f * (1.0f - n3) + 0.9f);
                layout.w.setScaleY((1.0f - n3) * 0.1f + 0.9f);
                layout.r.setAlpha((int)(46.0f * alpha));
                if (layout.d0 == null) {
                    Theme.s0.setAlpha((int)(alpha * 255.0f));
                }
                layout.s.invalidate();
                layout.invalidate();
            }
            else {
                layout.w.setTranslationX(AndroidUtilities.dp(48.0f) * n3);
            }
        }
        // Below full progress h0 schedules the next frame; at 1 the transition ends.
        if (layout.b1 < 1.0f) {
            layout.h0(this.isCompact, false, this.isSheet);
        }
        else {
            layout.F(false);
        }
    }
}
