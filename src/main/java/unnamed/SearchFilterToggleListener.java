/*
 * A click handler that flips one of two search filter flags on a SearchHost, chosen by mode: 0
 * toggles localFilterOn and any other value toggles globalFilterOn.
 */
package unnamed;

import android.view.View;

import org.telegram.messenger.AndroidUtilities;

public final class SearchFilterToggleListener implements View.OnClickListener {
    public final byte mode;
    public final SearchHost host;

    public SearchFilterToggleListener(SearchHost searchHost, byte b) {
        this.mode = b;
        this.host = searchHost;
    }

    @Override
    public final void onClick(View view) {
        byte b = this.mode;
        SearchHost searchHost = this.host;
        switch (b) {
            case (byte) 0:
                searchHost.localFilterOn = !searchHost.localFilterOn;
                // The list is refreshed after every toggle; the keyboard is hidden only when the
                // filter was just switched on, using the current focus of the fragment's parent
                // activity.
                searchHost.refreshList(true);
                if (searchHost.localFilterOn) {
                    AndroidUtilities.hideKeyboard(searchHost.fragment.getParentActivity().getCurrentFocus());
                    return;
                }
                return;
            default:
                searchHost.globalFilterOn = !searchHost.globalFilterOn;
                searchHost.refreshList(true);
                if (searchHost.globalFilterOn) {
                    AndroidUtilities.hideKeyboard(searchHost.fragment.getParentActivity().getCurrentFocus());
                    return;
                }
                return;
        }
    }
}
