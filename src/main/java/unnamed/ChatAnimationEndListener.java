/*
 * Animator end listener for two StoryQualityFragment animations, chosen by mode. Mode 0 resets the
 * fade overlay. Any other mode completes a state transition: it commits the target state, runs a
 * pending runnable once, applies a deferred account update and hides the overlay when the fragment
 * is not expanded.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import org.telegram.ui.Components.ChatActivityEnterView;

public final class ChatAnimationEndListener extends AnimatorListenerAdapter {

    public final StoryQualityFragment owner;
    public final byte mode;

    public ChatAnimationEndListener(final StoryQualityFragment owner, final byte mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
        StoryQualityFragment fragment = owner;
        switch (mode) {
            case 0:
                // Leaves the fade view hidden, fully opaque and reset, ready for the next fade.
                fragment.fadeProgress = 0.0f;
                fragment.fadeView.setAlpha(1.0f);
                fragment.fadeView.setVisibility(View.GONE);
                fragment.fadeView.reset();
                break;
            default:
                super.onAnimationEnd(animation);

                fragment.transitionHelper.finish();

                // currentState takes targetState only here, once the transition animation has
                // ended.
                fragment.currentState = fragment.targetState;

                if (fragment.chatActivityEnterView != null) {
                    Runnable runnable = fragment.chatActivityEnterView.pendingRunnable;
                    if (runnable != null) {
                        runnable.run();
                        // Cleared after running so each pending runnable executes once.
                        fragment.chatActivityEnterView.pendingRunnable = null;
                    }
                }
                if (fragment.panelVisible && !fragment.expanded) {
                    AccountState accountState = ((PanelWrapper) fragment.panel).accountState;
                    if (accountState.updatePending) {
                        // The flag is cleared before applyUpdate, so the deferred update is
                        // consumed once.
                        accountState.updatePending = false;
                        accountState.applyUpdate();
                    }
                }
                if (!fragment.expanded && fragment.overlayView != null) {
                    fragment.overlayView.setVisibility(View.GONE);
                }
                fragment.transitionFinished = true;
                fragment.invalidate();
                break;
        }
    }
}
