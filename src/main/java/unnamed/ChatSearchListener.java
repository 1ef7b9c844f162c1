/*
 * Connects a reaction-tag search panel to a chat fragment's message search. Panel height changes
 * flow into the fragment's layout, and a picked reaction starts a new message search. Every
 * callback reads and writes search fields kept on the fragment stored here, so the panel keeps no
 * search state of its own. The first fragment argument is the one acted on; the second goes to the
 * superclass.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBarMenu;

public final class ChatSearchListener extends ReactionStyle {
    public final ChatFragment3 chatFragment;

    public ChatSearchListener(ChatFragment3 chatFragment3, Context context, ChatFragment3 chatFragment32, int i, long j, RenderHost rhd) {
        super(context, chatFragment32, i, j, rhd);
        this.chatFragment = chatFragment3;
    }

    /**
     * Relayouts the fragment's search panels and list padding, then keeps the overlay view just
     * below the panel by offsetting it by the panel's current height. When z is true, the search
     * tags are also marked visible.
     */
    @Override
    public final void onHeightChanged(boolean z) {
        ChatFragment3 chatFragment3 = this.chatFragment;
        chatFragment3.updateSearchPanelsLayout();
        chatFragment3.updateListPadding();
        if (chatFragment3.searchOverlayView != null) {
            // Example: with an offset of 10 and a panel height of 40, the overlay sits at
            // translationY 50.
            chatFragment3.searchOverlayView.setTranslationY(chatFragment3.searchOverlayOffset + ((float) getCurrentHeight()));
        }
        if (z) {
            chatFragment3.searchTagsVisible = true;
            chatFragment3.applySearchTagsVisibility();
        }
    }

    /**
     * A null reaction clears the stored results, ids and groups, hides the results and sets the
     * counter to 0 of 0. In every case the search restarts from the field's current text, filtered
     * by the reaction if one is set, the keyboard is hidden, and true is returned.
     */
    @Override
    public final boolean onReactionSelected(VisibleReaction visibleReaction) {
        ChatFragment3 chatFragment3 = this.chatFragment;
        chatFragment3.searchingReaction = visibleReaction;
        chatFragment3.searchingByReaction = visibleReaction != null;
        if (visibleReaction == null) {
            AccountInstance mediaDataController = chatFragment3.getMediaDataController();
            mediaDataController.searchResults.clear();
            mediaDataController.searchResultIds.clear();
            mediaDataController.searchResultGroups.clear();
            chatFragment3.setSearchResultsShown(false);
            chatFragment3.updateSearchCounter(0, 0, -1);
        }
        chatFragment3.updateSearchButtons();
        chatFragment3.resetSearchState();
        chatFragment3.searchQuery = chatFragment3.searchItem.getSearchField().getText().toString();
        // The argument after searchFilterExtra is true when the field has text or a reaction is
        // set.
        chatFragment3.getMediaDataController()
                .searchMessages(chatFragment3.searchQuery, chatFragment3.searchPeer, chatFragment3.searchFromUser,
                ChatFragment3.getSearchChat(chatFragment3), 0, chatFragment3.searchDialogId, false,
                chatFragment3.searchFilter, chatFragment3.searchFilterExtra,
                !TextUtils.isEmpty(chatFragment3.searchQuery) || chatFragment3.searchingReaction != null,
                chatFragment3.searchingReaction);
        AndroidUtilities.hideKeyboard(chatFragment3.searchItem.getSearchField());
        return true;
    }

    /**
     * The superclass refresh runs first. The panel is then shown only while the search field is
     * visible, tags exist and no from-user panel is open.
     */
    @Override
    public final void refreshShown(boolean z) {
        super.refreshShown(z);
        ChatFragment3 chatFragment3 = this.chatFragment;
        ActionBarMenu actionBarMenu = chatFragment3.searchItem;
        setShown(actionBarMenu != null && actionBarMenu.isSearchFieldVisible() && hasTags() && chatFragment3.searchFromPanel == null);
    }
}
