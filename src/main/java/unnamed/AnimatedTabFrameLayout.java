/*
 * A frame layout that fades its own alpha and scales a hosted TabView between hidden and shown.
 * animateShown records the target state, cancels any running animator, makes the layout visible
 * when showing, and runs a 320 ms animator from fromProgress to 1 or 0. The update and end
 * listener classes passed to that animator handle each frame and the finish. setShown applies one
 * progress value to both the tab's scale and the layout's alpha.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.LayoutHelper;

public abstract class AnimatedTabFrameLayout extends FrameLayout {
    public TabView tabView;
    public float progress;
    public boolean shown;
    public float fromProgress;
    public ValueAnimator animator;

    public abstract void onShownChanged(boolean b);

    public AnimatedTabFrameLayout(final Context context) {
        super(context);
    }

    public final void animateShown(final boolean shown) {
        this.shown = shown;
        if (this.animator != null) {
            // The field is cleared before cancel, so this.animator no longer points at the
            // cancelled animator while its cancel callbacks run.
            final ValueAnimator animator = this.animator;
            this.animator = null;
            animator.cancel();
        }

        if (shown) {
            // 0 is View.VISIBLE; the layout is made visible before the animation starts so the
            // fade-in can be seen.
            this.setVisibility(0);
        }

        (this.animator = ValueAnimator.ofFloat(this.fromProgress, shown ? 1.0f : 0.0f)).addUpdateListener(new AnimatorUpdateHandler3(this, (byte)9));
        this.animator.setInterpolator(Interpolators2.DEFAULT);
        this.animator.setDuration(320L);
        this.animator.addListener(new TabAnimationListener(this, shown, (byte)19));
        this.animator.start();
    }

    public int getCurrentHeight() {
        // The height follows progress, and the cast truncates: measured height 200 at progress 0.5
        // gives 100, and at 0.333 gives 66.
        return (int)(this.getMeasuredHeight() * this.progress);
    }

    /**
     * Returns the target state stored by animateShown, not View's visibility-based answer, so it
     * is already true when a show animation begins.
     */
    @Override
    public final boolean isShown() {
        return this.shown;
    }

    public void setShown(final float progress) {
        this.progress = progress;

        final TabView tabView = this.tabView;
        if (tabView != null) {
            // The pivot is at the top center, so the tab shrinks toward its top edge: progress 0
            // gives scale 0.8, 0.5 gives 0.9, and 1 gives full size.
            tabView.setPivotX(this.tabView.getWidth() / 2.0f);
            this.tabView.setPivotY(0.0f);
            this.tabView.setScaleX(AndroidUtilities.lerp(0.8f, 1.0f, progress));
            this.tabView.setScaleY(AndroidUtilities.lerp(0.8f, 1.0f, progress));
        }

        this.setAlpha(progress);
        this.invalidate();
    }

    public void setTabs(final TabView tabView) {
        // Passing -1 to LayoutHelper.createFrame makes the tab match the parent in both width and
        // height.
        this.addView(this.tabView = tabView, LayoutHelper.createFrame(-1.0f, -1));
    }
}
