/*
 * Routes animation start and end events to one of several targets picked by the selector byte, so
 * a single listener class serves unrelated animations. Each callback casts the stored target to
 * the type its selector implies, so a mismatched pair fails with a ClassCastException only when
 * the callback fires. Start puts a panel into a busy state or marks a sheet controller as
 * animating, and end completes or reverses those effects.
 */
package unnamed;

import android.view.animation.Animation;

public final class AnimationCallback2 implements Animation.AnimationListener {
    /**
     * Picks the branch in each callback: 0 a dialog, 1 a slide state, 2 a panel holder, 3 an
     * androidx.mediarouter.app.f instance, and any other value a sheet holder.
     */
    public final byte selector;
    public final Object target;

    public AnimationCallback2(Object target, byte selector) {
        this.selector = selector;
        this.target = target;
    }

    private final void onDialogAnimationRepeat(Animation animation) {
    }

    private final void onSlideAnimationRepeat(Animation animation) {
    }

    private final void onPanelAnimationRepeat(Animation animation) {
    }

    private final void onRouteAnimationRepeat(Animation animation) {
    }

    private final void onSheetAnimationRepeat(Animation animation) {
    }

    private final void onDialogAnimationStart(Animation animation) {
    }

    private final void onSlideAnimationStart(Animation animation) {
    }

    private final void onRouteAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        byte currentSelector = this.selector;
        Object currentTarget = this.target;
        switch(currentSelector) {
        case 0:
            ((AnimatedDialog)currentTarget).dialogView.setAlpha(0.0F);
            break;
        // 4 is View.INVISIBLE, which hides the view but keeps its layout space.
        case 1:
            ((SlideState)currentTarget).targetView.setVisibility(4);
            break;
        case 2:
            PanelHolder panel = (PanelHolder)currentTarget;
            // Posting runs the follow-up task from the container's message queue rather than
            // inside this callback.
            panel.container.post(new RunnableTask(this, (byte)13));
            break;
        case 3:
            ((androidx.mediarouter.app.f)currentTarget).j(true);
            break;
        default:
            SheetController controller = ((SheetHolder)currentTarget).controller;
            // The flag is cleared before update() so the controller sees the animation as over;
            // the start callback set it to true.
            controller.animating = false;
            controller.update();
        }

    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        byte currentSelector = this.selector;
        Object currentTarget = this.target;
        switch(currentSelector) {
        case 0:
        case 1:
        case 3:
            break;
        case 2:
            PanelHolder panel = (PanelHolder)currentTarget;
            // 0 is View.VISIBLE: the button is disabled while the progress and overlay views show
            // during the animation.
            panel.actionButton.setEnabled(false);
            panel.progressView.setVisibility(0);
            panel.overlayView.setVisibility(0);
            break;
        default:
            ((SheetHolder)currentTarget).controller.animating = true;
        }
    }
}
