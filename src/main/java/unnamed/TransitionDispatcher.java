/*
 * Routes android.transition callbacks to one of three targets chosen by the kind byte: 0 is an
 * ActionBarMenu, 1 a BaseLayout, anything else a LottieLoadedTask. For the first two, start begins
 * their transitionState and both end and cancel end it, keeping begin and end paired. The task
 * only runs on end.
 */
package unnamed;

import android.transition.Transition;

import org.telegram.ui.ActionBar.ActionBarMenu;

public final class TransitionDispatcher implements Transition.TransitionListener {
    /**
     * Decides how target is cast; a mismatched pair throws ClassCastException at the first
     * callback that casts it.
     */
    public final byte kind;
    public final Object target;

    public TransitionDispatcher(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    private final void ignorePause(Transition transition) {
    }

    private final void ignoreResume(Transition transition) {
    }

    private final void ignoreDefaultCancel(Transition transition) {
    }

    private final void ignoreDefaultStart(Transition transition) {
    }

    private final void ignoreMenuPause(Transition transition) {
    }

    private final void ignoreMenuResume(Transition transition) {
    }

    private final void ignoreLayoutPause(Transition transition) {
    }

    private final void ignoreLayoutResume(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
        // Other kinds do nothing on cancel, so a cancelled transition never runs the task.
        switch (kind) {
            case 0:
                ((ActionBarMenu) target).transitionState.end();
                break;
            case 1:
                ((BaseLayout) target).transitionState.end();
                break;
        }
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        switch (kind) {
            case 0:
                ((ActionBarMenu) target).transitionState.end();
                break;
            case 1:
                ((BaseLayout) target).transitionState.end();
                break;
            // Covers every kind but 0 and 1, including negative bytes.
            default:
                ((LottieLoadedTask) target).run();
                break;
        }
    }

    /**
     * Pause and resume do nothing for any kind.
     */
    @Override
    public void onTransitionPause(Transition transition) {
        switch (kind) {

        }
    }

    @Override
    public void onTransitionResume(Transition transition) {
        switch (kind) {

        }
    }

    @Override
    public void onTransitionStart(Transition transition) {
        switch (kind) {
            case 0:
                ((ActionBarMenu) target).transitionState.begin();
                break;
            case 1:
                ((BaseLayout) target).transitionState.begin();
                break;
        }
    }
}
