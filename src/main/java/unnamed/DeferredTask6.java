/*
 * Code entry container that acts on its target once the code is complete, with the mode byte
 * choosing both the target's type and the action. A target that does not match its mode throws
 * ClassCastException. Mode 2 waits on a passcode screen that is not ready, and any mode other than
 * 0, 1 or 2 calls perform.
 */
package unnamed;

import android.content.Context;

import org.telegram.ui.PasscodeActivity;

public final class DeferredTask6 extends CodeFieldsContainer {
    public final byte mode;
    public final Object target;

    public DeferredTask6(byte mode, Context context, Object target) {
        super(context);
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCodeComplete() {
        switch (mode) {
            case 0:
                ((AuthFragment) target).proceed(null);
                return;
            case 1:
                ((AuthCallback2) target).proceed(null);
                return;
            case 2:
                PasscodeActivity activity = ((PasscodeActivity) target);
                // Instead of checking the passcode early, this posts a DelayedRunnable4 on this
                // view to run 260 ms later.
                if (!activity.ready) {
                    postDelayed(new DelayedRunnable4(this, (byte) 1), 260L);
                    return;
                } else {
                    activity.checkPasscode();
                    return;
                }
            default:
                ((ActionHandler3) target).perform();
        }
    }
}
