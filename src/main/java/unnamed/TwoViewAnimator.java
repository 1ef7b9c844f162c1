package unnamed;

import android.view.View;

/**
 * A host that animates between two views; at the end of an animation one of them is hidden
 * (VisibilityOnEndListener: firstView for type 0, secondView otherwise); CrossfadeListener
 * cross-fades the two.
 */
public class TwoViewAnimator {
    public View firstView;
    public View secondView;
}
