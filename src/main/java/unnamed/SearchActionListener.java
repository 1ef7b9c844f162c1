/*
 * Reaction filter bound to an ActionBarSheet. It animates the sheet's content view, applies a
 * chosen reaction to the search of the current page, and keeps the filter's visibility, the action
 * icon and the search hint in step with the sheet's state.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.ActionBar.BaseFragment;

public final class SearchActionListener extends ReactionStyle {
    public final ActionBarSheet fragment;

    public SearchActionListener(
            ActionBarSheet fragment, Context context, BaseFragment dialog,
            int columns, long initialReactionHash, RenderHost renderHost
    ) {
        super(context, dialog, columns, initialReactionHash, renderHost);
        this.fragment = fragment;
    }

    @Override
    public final void applyTransition(boolean end) {
        View view = fragment.contentView;
        // As progress goes from 0 to 1, alpha falls from 1 to 0 and scale from 1 to 0.8. For
        // example, progress 0.5 gives alpha 0.5 and scale 0.9. The pivot sits at the horizontal
        // centre, 48dp from the top.
        view.setAlpha(1f - progress);
        view.setPivotX(view.getWidth() / (float) 2);
        view.setScaleX(0.8f + ((1f - progress) * 0.2f));
        view.setPivotY(AndroidUtilities.dp(48));
        view.setScaleY(0.8f + ((1f - progress) * 0.2f));
    }

    @Override
    public final boolean handleSearchAction(VisibleReaction reaction) {
        ActionBarMenu searchItem = fragment.searchItem;
        // Without a search item nothing is applied and false is returned.
        if (searchItem == null) {
            return false;
        }
        fragment.searchReaction = reaction;
        String q = searchItem.getSearchField().getText().toString();
        // The filter counts as active if either the typed query is non-empty or a reaction is set.
        fragment.hasSearchFilter = (!q.isEmpty() || (fragment.searchReaction != null));
        fragment.updateSearchFilter(false);

        // Only page types 11 and 12 run a search. Any other type updates only the sheet's filter
        // state and still returns true.
        switch (fragment.pages[0].type) {
            case 11:
                SearchController s = fragment.searchController;
                if (s != null) {
                    s.search(fragment.searchReaction, q);
                }
                AndroidUtilities.hideKeyboard(searchItem.getSearchField());
                break;
            case 12:
                ChatSearchDelegate g = fragment.chatSearchDelegate;
                if (g != null) {
                    ChatFragment3 chatFragment = g.chatFragment;
                    ReactionStyle style = chatFragment.reactionFilter;
                    if (style != null) {
                        style.setReaction(reaction, true);
                    }
                    // The chat fragment recomputes its own filter state from its stored query and
                    // reaction filter, not from the sheet's query text.
                    chatFragment.filterActive = (!TextUtils.isEmpty(chatFragment.searchQuery)
                            || (chatFragment.searchReactionFilter != null));
                    chatFragment.searchActive = chatFragment.filterActive;
                    chatFragment.updateSearchResults(false);
                    chatFragment.updateFilterViews();
                }
                break;
        }
        return true;
    }

    @Override
    public final void updateSearchUi(boolean animated) {
        super.updateSearchUi(animated);
        ReactionStyle adapter = fragment.reactionFilter;
        // The filter shows only while search is open on tab 11 or 12 and the sheet's reaction
        // filter exists and is active.
        setFilterVisible(fragment.searchOpen
                && (fragment.getSelectedTab() == 11
                || fragment.getSelectedTab() == 12)
                && adapter != null && adapter.isActive());
        ActionBarMenu menu = fragment.actionItem;
        int icon;
        if (menu != null) {
            // One icon is used only when this filter is active and the account is premium; every
            // other case uses the other icon.
            if (isActive() && fragment.accountInstance
                    .getUserConfig().isPremium()) {
                icon = 2131232809;
            } else {
                icon = 2131232866;
            }
            AnimatedDrawable4 animatedIcon = menu.iconView;
            // The icon is replaced only when the chosen resource differs from the current one,
            // either animated or set at once.
            if (animatedIcon != null && menu.iconResId != icon) {
                if (animated) {
                    menu.iconResId = icon;
                    AndroidUtilities.animateImageResource(animatedIcon, icon);
                } else {
                    menu.iconResId = icon;
                    animatedIcon.setImageResource(icon);
                }
            }
        }
        ActionBarMenu toolbar = fragment.searchItem;
        if (toolbar != null) {
            // The alternate hint is used only when the sheet's filter is active on tab 11.
            if (adapter == null
                    || !adapter.isActive()
                    || fragment.getSelectedTab() != 11) {
                icon = 2131743993;
            } else {
                icon = 2131744029;
            }
            toolbar.setSearchFieldHint(LocaleController.getString(icon, null));
        }
    }
}
