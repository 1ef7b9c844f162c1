/*
 * Animator listener that, when an animation ends, posts a RunnableTask wrapping itself to the
 * notification center of the selected account; the type byte picks the task kind, 14 for type 0
 * and 15 for any other value.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;

public final class AnimatorEndListener2 extends AnimatorListenerAdapter {
    public final byte type;
    public final AnimationHost host;

    public AnimatorEndListener2(final AnimationHost host, final byte type) {
        super();
        this.type = type;
        this.host = host;
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        switch (type) {
            case 0:
                NotificationCenter.getInstance(UserConfig.selectedAccount).post(new RunnableTask(this, (byte) 14));
                return;
            default:
                NotificationCenter.getInstance(UserConfig.selectedAccount).post(new RunnableTask(this, (byte) 15));
                return;
        }
    }
}
