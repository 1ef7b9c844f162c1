/*
 * Adapts ActionController's search handling to one of two owners, chosen by which constructor is
 * used: mode 0 for a TaggedFragment, mode 1 for a SearchHeader. onSearchQueryChanged handles the
 * z2 case by clearing the owner's own search text instead of passing the change up.
 */
package unnamed;

import android.widget.FrameLayout;

import org.telegram.ui.ActionBar.BaseFragment;

public final class SearchBridge extends ActionController {

    /**
     * The runtime type always matches mode, so the casts in onSearchQueryChanged depend on which
     * constructor built this object.
     */
    public final Object owner; // TaggedFragment or SearchHeader
    public final byte mode;

    public SearchBridge(TaggedFragment taggedFragment, TaggedFragment fragment, FrameLayout frameLayout, long j) {
        super(fragment, frameLayout, j, true);
        mode = 0;
        owner = taggedFragment;
    }

    public SearchBridge(SearchHeader searchHeader, BaseFragment baseFragment, UserContext user, long j) {
        super(baseFragment, user, j, false);
        mode = 1;
        owner = searchHeader;
    }

    @Override
    public final void onSearchQueryChanged(String query, boolean z, boolean z2) {
        switch (mode) {
            case 0:
                if (z2) {
                    TaggedFragment.getActionBar((TaggedFragment) owner).setSearchFieldText("");
                } else {
                    super.onSearchQueryChanged(query, z, z2);
                }
                return;
            default:
                SearchHeader searchHeader = (SearchHeader) owner;
                ImageCell2 imageCell2 = searchHeader.clearButton;
                // An empty currentQuery takes precedence over z2 here, and only hides the clear
                // button; 4 is View.INVISIBLE, and the check skips redundant calls.
                if (currentQuery.isEmpty()) {
                    if (imageCell2.getVisibility() != 4) {
                        imageCell2.setVisibility(4);
                    }
                } else if (z2) {
                    searchHeader.searchBar.editText.setText("");
                } else {
                    super.onSearchQueryChanged(query, z, z2);
                }
        }
    }
}
