package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.view.View;

/**
 * A media seek bar with its running animator; ClearAnimatorOwnerListener clears the reference
 * when the animation ends or is cancelled.
 */
public class MediaSeekBar extends View {
    public Animator animator;

    public MediaSeekBar(Context context) {
        super(context);
    }
}
