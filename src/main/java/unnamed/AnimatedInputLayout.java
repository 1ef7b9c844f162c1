package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * A layout whose views leave with an animation beside an input field, written with only the fields
 * its removal listener (ViewRemovalAnimatorListener) reads and resets: the views still to go, the
 * running animation and its flag, and the holder of the input field whose cursor is hidden meanwhile.
 */
public class AnimatedInputLayout extends FrameLayout {
    public final ArrayList pendingItems = new ArrayList();
    public Animator runningAnimation;
    public boolean isAnimating;
    public Object inputHost;

    public AnimatedInputLayout(Context context) {
        super(context);
    }
}
