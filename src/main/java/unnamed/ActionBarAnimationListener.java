/*
 * Drives one animator update callback for an action bar, with the type byte fixed at construction
 * choosing what each frame does. Types 0 and 1 only notify the bar's progress listener. Type 2
 * copies the animated value into the bar's progress, reshapes its rounded background, slides the
 * shifted view and then notifies. Type 3 and any other value store the animated value as secondary
 * progress and have the bar update from it.
 */
package unnamed;
import org.telegram.messenger.AndroidUtilities;

import android.animation.ValueAnimator;
import android.view.View;
import org.telegram.ui.ActionBar.ActionBar;

public final class ActionBarAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Selects the branch in onAnimationUpdate; any value above 3 behaves like 3.
     */
    public final byte type;
    public final ActionBar actionBar;

    public ActionBarAnimationListener(org.telegram.ui.ActionBar.ActionBar actionBar, byte type) {
        this.type = type;
        this.actionBar = actionBar;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        byte type = this.type;
        ActionBar actionBar = this.actionBar;
        switch (type) {
            case 0:
                ButtonClickListener listener = actionBar.progressListener;
                if (listener != null) {
                    listener.run();
                }
                break;
            case 1:
                ButtonClickListener listener2 = actionBar.progressListener;
                if (listener2 != null) {
                    listener2.run();
                }
                break;
            case 2:
                // The cast needs an animator that produces Float values; any other animated value
                // type fails here with ClassCastException.
                actionBar.progress = (Float) animation.getAnimatedValue();
                if (actionBar.roundedBackground != null && actionBar.roundCorners) {
                    // The second and third radii stay fixed at 23dp, while the first and fourth
                    // follow progress, mapped between 18.33dp and 23dp.
                    float f = AndroidUtilities.dp(23.0f);
                    int start = AndroidUtilities.dp(18.33f);
                    int end = AndroidUtilities.dp(23.0f);
                    float value = AndroidUtilities.mapProgress(actionBar.progress, start, end);
                    actionBar.roundedBackground.setCornerRadii(value, f, f, value);
                    // A redraw is requested only when the corner radii were just changed.
                    actionBar.invalidate();
                }
                if (actionBar.shiftView) {
                    View view = actionBar.shiftedView;
                    if (view != null) {
                        // Negated so the view sits left of its rest position, moving from -10dp at
                        // progress 0 toward -5dp at progress 1.
                        float translation = -AndroidUtilities.lerp(AndroidUtilities.dp(10.0f), AndroidUtilities.dp(5.0f), actionBar.progress);
                        view.setTranslationX(translation);
                    }
                }
                // The listener runs after progress, corners and translation are updated, so it
                // sees the new state.
                ButtonClickListener listener3 = actionBar.progressListener;
                if (listener3 != null) {
                    listener3.run();
                }
                break;
            case 3:
                actionBar.secondaryProgress = (Float) animation.getAnimatedValue();
                actionBar.updateSecondaryProgress();
                break;
            default:
                actionBar.secondaryProgress = (Float) animation.getAnimatedValue();
                actionBar.updateSecondaryProgress();
                break;
        }
    }
}
