/*
 * Search action that refreshes a screen's search-progress indicator and status text, for either a
 * location picker cell or a chat fragment chosen by the constructor. Both branches read the
 * target's search helper and show its searching state in the action menu when one exists. They
 * then write the formatted query into the status view when present and call the base updateSearch.
 * The constructors differ in where they forward z to the base class: the picker passes it as the
 * third argument and the fragment as the fourth.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.ActionBarMenu;

public final class SearchTextAction extends SearchActionBase {
    public final byte kind;
    /**
     * Stored as BaseScreen and cast back in updateSearch according to kind.
     */
    public final BaseScreen target;

    public SearchTextAction(LocationPickerCell cell, Context context, RenderHost renderHost, boolean z) {
        super(renderHost, context, z, false);
        this.kind = (byte) 0;
        this.target = cell;
    }

    public SearchTextAction(ChatFragment2 fragment, Context context, RenderHost renderHost, boolean z) {
        super(renderHost, context, false, z);
        this.kind = (byte) 1;
        this.target = fragment;
    }

    @Override
    public final void updateSearch() {
        ActionBarMenu actionBarMenu;
        byte b = this.kind;
        BaseScreen screen = this.target;
        switch (b) {
            case 0:
                LocationPickerCell locationPickerCell = (LocationPickerCell) screen;
                DelayedSearchHelper delayedSearchHelper = locationPickerCell.searchHelper;
                actionBarMenu = locationPickerCell.actionMenu;
                // The null checks let an update run before the menu or status view exists; the
                // base update still runs in that case.
                if (actionBarMenu != null) {
                    actionBarMenu.setShowSearchProgress(delayedSearchHelper.searching);
                }
                TextView textView = locationPickerCell.statusView;
                if (textView != null) {
                    // Formats the helper's current query into the localized status string, passing
                    // the two null arguments as given.
                    textView.setText(LocaleController.formatString(2131746682, null, null, delayedSearchHelper.query));
                }
                super.updateSearch();
                return;
            default:
                ChatFragment2 chatFragment2 = (ChatFragment2) screen;
                ActionBarMenu actionBarMenu2 = chatFragment2.actionMenu;
                if (actionBarMenu2 != null) {
                    actionBarMenu2.setShowSearchProgress(chatFragment2.searchHelper.searching);
                }
                TextView textView2 = chatFragment2.statusView;
                if (textView2 != null) {
                    textView2.setText(LocaleController.formatString(2131746682, null, null, chatFragment2.searchHelper.query));
                }
                super.updateSearch();
                return;
        }
    }
}
