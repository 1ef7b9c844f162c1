/*
 * Click handler that flips a shared expanded flag and animates the icon swap. It replaces any open
 * tooltip with a new one for the new state. When the first text is non-empty, it also runs the
 * completion callback and a one-shot action, then reschedules the hide task. The single-element
 * arrays are shared with the code that built the listener, so changes made here are seen there.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.concurrent.atomic.AtomicBoolean;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public final class ToggleTooltipListener implements View.OnClickListener {
    public final Context context;
    public final boolean[] expanded;
    public final ImageView icon;
    public final TaskRunnable hideTask;
    public final LinearLayout container;
    public final FrameLayout parentLayout;
    public final BaseBubbleDrawable[] tooltipHolder;
    public final String[] texts;
    public final Runnable[] actions;
    public final RenderHost resourcesProvider;
    public final TaskRunnable3 onDone;

    public ToggleTooltipListener(boolean[] expanded, ImageView icon, RenderHost resourcesProvider, BaseBubbleDrawable[] tooltipHolder, LinearLayout container, Context context, FrameLayout parentLayout, String[] texts, TaskRunnable3 onDone, Runnable[] actions, TaskRunnable hideTask) {
        this.expanded = expanded;
        this.icon = icon;
        this.resourcesProvider = resourcesProvider;
        this.tooltipHolder = tooltipHolder;
        this.container = container;
        this.context = context;
        this.parentLayout = parentLayout;
        this.texts = texts;
        this.onDone = onDone;
        this.actions = actions;
        this.hideTask = hideTask;
    }

    @Override
    public void onClick(View view) {
        boolean[] expanded = this.expanded;
        // The flag is flipped before the animation and the tooltip read it, so both show the new
        // state.
        expanded[0] = !expanded[0];
        // This 150 ms duration is replaced by the 420 ms set below, which is the one that applies.
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(150L);
        AtomicBoolean executed = new AtomicBoolean();
        animator.addUpdateListener(new ScaleSwapListener(icon, executed, expanded, resourcesProvider, (byte) 1));
        animator.setInterpolator(Interpolators2.easeOut);
        animator.setDuration(420L);
        animator.start();
        BaseBubbleDrawable[] tooltipHolder = this.tooltipHolder;
        BaseBubbleDrawable tooltip = tooltipHolder[0];
        // At most one tooltip is kept in the holder; the old one is hidden and cleared before a
        // new one is made.
        if (tooltip != null) {
            tooltip.hide(true);
            tooltipHolder[0] = null;
        }
        View parent = container;
        ViewParent viewParent = parent.getParent();
        // A tooltip is made only when the container sits directly in a FrameLayout, since it is
        // added to that parent.
        if (viewParent instanceof FrameLayout) {
            FrameLayout layout = (FrameLayout) parent.getParent();
            BaseBubbleDrawable bubble = new BaseBubbleDrawable(context, 3);
            tooltipHolder[0] = bubble;
            bubble.prepare();
            bubble.setPadding(AndroidUtilities.dp(10.0f), 0, AndroidUtilities.dp(10.0f), 0);
            bubble.setText(LocaleController.getString(expanded[0] ? R.string.TipCollapsed : R.string.TipExpanded, null));
            int height = parent.getHeight();
            int bottom = parentLayout.getBottom();
            // Example: container height 300 and parent bottom 1000 at density 2 give -((300 -
            // 1000) + 88), a shift of 612.
            bubble.setTranslationY(-((height - bottom) + AndroidUtilities.dp(44.0f)));
            bubble.setArrowPosition(1.0f, -AndroidUtilities.dp(26.0f));
            bubble.setCornerRadius(20.0f);
            bubble.setShadow(AndroidUtilities.dp(12.0f), AndroidUtilities.dp(4.0f), Theme.multAlpha(0.25f, -16777216));
            layout.addView(bubble, LayoutHelper.createFrame(-1, 200, 87));
            bubble.show();
            bubble.onHide = new TooltipDismissListener(bubble, (byte) 10);
        }
        String text = texts[0];
        if (!TextUtils.isEmpty(text)) {
            onDone.run();
            Runnable action = actions[0];
            if (action != null) {
                action.run();
                // Cleared after running, so the action runs at most once across clicks.
                actions[0] = null;
            }
            TaskRunnable runnable = hideTask;
            // Cancelling before reposting keeps a single pending hide, which fires 1000 ms after
            // the latest such click.
            AndroidUtilities.cancelRunOnUIThread(runnable);
            AndroidUtilities.runOnUIThread(runnable, 1000L);
        }
    }
}
