/*
 * Restores a fragment's saved registry state: it attaches the registry controller, runs
 * FragmentUtils.prepare, then restores from the saved bundle.
 */
package unnamed;

import android.os.Bundle;

public final class StateRestorer {
    public final ContextOwner fragment;

    public StateRestorer(ContextOwner appCompatDialogFragment) {
        this.fragment = appCompatDialogFragment;
    }

    public final void restoreState() {
        final ContextOwner fragment = this.fragment;
        // Attaching comes before restore, which is the order the controller gets here.
        fragment.registryController.attach();
        FragmentUtils.prepare(this.fragment);
        Bundle bundle = fragment.savedState;
        // With no saved state, restore gets null; otherwise it gets the nested "registryState"
        // bundle, which getBundle also returns as null when that key is absent.
        if (bundle != null) {
            bundle = bundle.getBundle("registryState");
        }
        else {
            bundle = null;
        }
        fragment.registryController.restore(bundle);
    }
}
