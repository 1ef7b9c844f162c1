/*
 * Runs the same two steps for both callbacks: it hides the dialog, then presents the fragment
 * through the owner's host fragment. The flag value passed to onFlagChanged is ignored.
 */
package unnamed;

public final class PresentFragmentAction implements StateCallback2 {
    public final ChatHost3 owner;
    public final ToggleHolder dialog;
    public final ChatFragment3 fragment;

    public PresentFragmentAction(ChatHost3 chatHost3, ToggleHolder toggleHolder, ChatFragment3 chatFragment3) {
        this.owner = chatHost3;
        this.dialog = toggleHolder;
        this.fragment = chatFragment3;
    }

    @Override
    public final void onStateChanged() {
        this.dialog.setShown(false);
        this.owner.hostFragment.presentFragment(this.fragment);
    }

    @Override
    public final void onFlagChanged(boolean z) {
        this.dialog.setShown(false);
        this.owner.hostFragment.presentFragment(this.fragment);
    }
}
