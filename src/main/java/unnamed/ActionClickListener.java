/*
 * Handles clicks for an `ActionMenuItem`, choosing the behaviour from the `type` byte given at
 * construction. Type 0 steps the search field back one level: it clears text first, then filters,
 * then hides the search container, and it always keeps the keyboard up. Types 1 and default close
 * an open popup once and then pass the view's Integer tag to the owner's delegate or callback.
 * Type 2 passes the tag on without touching the popup.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;

public final class ActionClickListener implements View.OnClickListener {

    public final byte type;
    public final ActionMenuItem owner;

    public ActionClickListener(ActionMenuItem owner, byte type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                ActionMenuItem n = this.owner;
            ArrayList<SearchFilter> selectedObjects = n.searchFilters;
            // Only one stage runs per click, so typed text is cleared before filters are touched,
            // and filters are cleared before the container is hidden.
            if (n.searchField.length() != 0) {
                n.searchField.setText("");
            } else if (n.hasSearchFilters()) {
                n.searchField.clearFilters();
                // Only filters marked removable are reported to the listener, and that report
                // happens after the field has already dropped all filters.
                for (int a = 0; a < selectedObjects.size(); a++) {
                    if (n.searchListener != null && selectedObjects.get(a).removable) {
                        n.searchListener.onFilterRemoved(selectedObjects.get(a));
                    }
                }
                n.onFiltersChanged();
            } else if (n.searchContainer != null && n.searchContainer.getVisibility() == View.VISIBLE) {
                // A listener returning false from `canClose` keeps the container visible.
                if (n.searchListener == null || n.searchListener.canClose()) {
                    n.searchContainer.setVisibility(View.GONE);
                    if (n.searchListener != null) {
                        n.searchListener.onSearchClosed();
                    }
                }
            }
            n.searchField.requestFocus();
            AndroidUtilities.showKeyboard(n.searchField);
                break;
            }
            case 1: {
                ActionMenuItem n = this.owner;
            if (n.isPopupOpen()) {
                // `popupClosing` makes a second click during closing return early, so the item is
                // not dispatched twice.
                if (n.popupClosing) {
                    return;
                }
                n.popupClosing = true;
                n.closePopup();
            }
            if (n.itemDelegate != null) {
                // The view tag must be an Integer; the delegate takes priority, and the callback
                // is used only when no delegate is set.
                n.itemDelegate.onItemClick((Integer) view.getTag());
            } else if (n.itemCallback != null) {
                n.itemCallback.onItemSelected((Integer) view.getTag());
            }
                break;
            }
            case 2: {
                ActionMenuItem n = this.owner;
            if (n.itemDelegate != null) {
                n.itemDelegate.onItemClick((Integer) view.getTag());
            } else if (n.itemCallback != null) {
                n.itemCallback.onItemSelected((Integer) view.getTag());
            }
                break;
            }
            default: {
                ActionMenuItem n = this.owner;
            if (n.isPopupOpen()) {
                if (n.popupClosing) {
                    return;
                }
                n.popupClosing = true;
                // The animation style is set before `closePopup` so that the dismissal uses it,
                // unless `keepAnimationStyle` asks to keep the current one.
                if (!n.keepAnimationStyle) {
                    PopupWindow popup = n.popupWindow;
                    if (popup != null) {
                        popup.setAnimationStyle(2131886338);
                    }
                }
                n.closePopup();
            }
            if (n.itemDelegate != null) {
                n.itemDelegate.onItemClick((Integer) view.getTag());
            } else if (n.itemCallback != null) {
                n.itemCallback.onItemSelected((Integer) view.getTag());
            }
                break;
            }
        }
    }
}
