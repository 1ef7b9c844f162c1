/*
 * Click handler bound to one fragment. The action byte chosen at construction decides what a click
 * does.
 */
package unnamed;

import android.view.View;

public final class FragmentClickListener implements View.OnClickListener {
    public final byte action;
    public final BaseFragment2 fragment;

    public FragmentClickListener(BaseFragment2 fragment, byte action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        byte action = this.action;
        BaseFragment2 fragment = this.fragment;

        // Action 0 finishes the fragment. Any other value calls performAction, so unknown codes
        // still fall back to that call.
        switch (action) {
            case 0: {
                fragment.finishFragment();
                break;
            }

            default: {
                fragment.performAction();
                break;
            }
        }
    }
}
