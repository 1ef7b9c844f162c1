/*
 * Finds child views by id inside a ContextOwner's rootView. isReady reports whether that view
 * exists yet.
 */
package unnamed;

import android.view.View;

public final class FragmentViewFinder extends ChildViewProvider {
    public final ContextOwner fragment;

    public FragmentViewFinder(ContextOwner fragment) {
        this.fragment = fragment;
    }

    @Override
    public final View getChildView(int i) {
        View f = this.fragment.rootView;

        View ret = null;
        if (f != null) {
            ret = f.findViewById(i);
        } else {
            // With no root view, the failure goes to Logger5.fail and, if that call returns, null
            // is returned.
            Logger5.fail(ListUtils.concat("Fragment ", this.fragment, " does not have a view"));
        }
        return ret;
    }

    @Override
    public final boolean isReady() {
        return this.fragment.rootView != null;
    }
}
