/*
 * Chains two actions so that resetting this one resets first, then second.
 */
package unnamed;

public final class SequencedAction extends Action {
    public final Action first, second;

    public SequencedAction(Action first, Action second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onReset() {
        final Action second = this.second;
        try {
            this.first.onReset();
        } finally {
            second.onReset();
        }
    }
}
