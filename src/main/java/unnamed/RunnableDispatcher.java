/*
 * Runs one of several deferred actions on a WalletSendFragment, chosen by a type code: focusing
 * the amount field, starting the transition spring, clearing the send button's loading state,
 * opening screens, or showing a toast.
 */
package unnamed;

import androidx.dynamicanimation.animation.FloatValueHolder;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.BulletinFactory;

public final class RunnableDispatcher implements Runnable {
    public final byte type;
    public final WalletSendFragment target;

    public RunnableDispatcher(WalletSendFragment target, byte type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                // Focus is requested only once the field is attached and its window has focus;
                // pendingFocus stays true unless the keyboard actually shows, so a later run can
                // try again.
                if (target.pendingFocus && target.amountEditText != null && target.amountEditText.isAttachedToWindow() && target.amountEditText.hasWindowFocus()) {
                    target.amountEditText.requestFocus();
                    if (AndroidUtilities.showKeyboard(target.amountEditText)) {
                        target.pendingFocus = false;
                    }
                }
                break;
            case 1:
                // Does nothing once the transition is complete or while a spring already exists,
                // so repeated posts start at most one spring.
                if (target.transitionProgress >= 1f) return;
                if (target.transitionHandle == null) {
                    target.transitionHandle = new SpringAnimation(new FloatValueHolder(target.transitionProgress));
                    SpringForce springConfig = new SpringForce(1f);
                    // A damping ratio below 1 lets progress overshoot 1 before settling; the
                    // spring starts from the current progress, not from 0.
                    springConfig.setDampingRatio(0.55f);
                    springConfig.setStiffness(65f);
                    target.transitionHandle.setSpring(springConfig);
                    target.transitionHandle.setMinimumVisibleChange(0.001f);
                    target.transitionHandle.addUpdateListener(new AnimationUpdateAction(target, (byte) 21));
                    target.transitionHandle.addEndListener(new AnimationEndAction(target, (byte) 14));
                    target.transitionHandle.start();
                }
                break;
            case 2:
                target.sendButton.setLoading(false);
                break;
            case 3:
                target.sendButton.setLoading(false);
                break;
            case 4:
                target.openTransactionScreen();
                break;
            case 5:
                target.presentFragment(ChatFragment3.newInstance(target.user.id));
                break;
            default:
                ViewUtils2.showToast(null, 2131740844, BulletinFactory.create(target), 2131820602, 36);
                break;
        }
    }
}
