/*
 * Handles clicks for an ActionBarMenu search bar, with kind choosing the behaviour against the
 * shared owner state. Kind 0 acts like a clear button: it empties non-empty text, otherwise
 * dismisses a visible suggestions view or drops the selected items, then refocuses the field and
 * shows the keyboard. Every other kind forwards the clicked view's Integer tag to tagListener,
 * falling back to itemListener. Kind 1 and the default kind first leave selection mode.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBarMenu;

public final class SearchViewClickListener implements View.OnClickListener {
    public final byte kind;
    public final ActionBarMenu owner;

    public SearchViewClickListener(ActionBarMenu owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        byte kind = this.kind;
        ActionBarMenu owner = this.owner;
        switch (kind) {
            case 0:
                ArrayList<SearchItem> items = owner.selectedItems;
                // Only one clear step happens per click: typed text first, then the suggestions
                // view when nothing is selected, then the selection.
                if (owner.searchField.length() != 0) {
                    owner.searchField.setText("");
                } else if (!owner.hasSelection()) {
                    // Visibility 0 is View.VISIBLE and 8 is View.GONE; a sheetListener whose
                    // canDismiss returns false keeps the suggestions shown.
                    if (owner.suggestionsView != null && owner.suggestionsView.getVisibility() == 0 
                        && (owner.sheetListener == null || owner.sheetListener.canDismiss())) {
                        owner.suggestionsView.setVisibility(8);
                        if (owner.sheetListener != null) owner.sheetListener.onDismissed();
                    }
                } else {
                    owner.searchField.resetState();
                    for (int i = 0; i < items.size(); i++) {
                        // Only selected items are reported as removed, and only when a
                        // sheetListener is set; refreshState then runs either way.
                        if (owner.sheetListener != null && items.get(i).selected) {
                            owner.sheetListener.onItemRemoved(items.get(i));
                        }
                    }
                    owner.refreshState();
                }
                owner.searchField.requestFocus();
                AndroidUtilities.showKeyboard(owner.searchField);
                break;
            case 1:
                if (owner.isSelectionMode()) {
                    // handlingClick is set before exitSelection and is not reset here, so later
                    // clicks while the owner is still in selection mode return before reaching any
                    // listener.
                    if (owner.handlingClick) return;
                    owner.handlingClick = true;
                    owner.exitSelection();
                }
                if (owner.tagListener != null) owner.tagListener.onTagClicked((Integer) v.getTag());
                else if (owner.itemListener != null) owner.itemListener.onItemSelected((Integer) v.getTag());
                break;
            case 2:
                if (owner.tagListener != null) owner.tagListener.onTagClicked((Integer) v.getTag());
                else if (owner.itemListener != null) owner.itemListener.onItemSelected((Integer) v.getTag());
                break;
            default:
                if (owner.isSelectionMode()) {
                    if (owner.handlingClick) return;
                    owner.handlingClick = true;
                    // The popup's animation style is swapped only when the owner is not animated.
                    if (!owner.animated) {
                        PopupWindow popupWindow = owner.popupWindow;
                        if (popupWindow != null) {
                            popupWindow.setAnimationStyle(2131886338);
                        }
                    }
                    owner.exitSelection();
                }
                if (owner.tagListener != null) owner.tagListener.onTagClicked((Integer) v.getTag());
                else if (owner.itemListener != null) owner.itemListener.onItemSelected((Integer) v.getTag());
        }
    }
}
