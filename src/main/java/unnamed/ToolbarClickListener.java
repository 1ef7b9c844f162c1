/*
 * One click listener serves five toolbar buttons of an action-bar sheet, chosen by the action
 * byte. The actions are: run the closest tab's action from the menu, finish the sheet, or leave
 * album reorder mode. The remaining two set the story_keep preference and open an input screen, or
 * show an options popup for the closest tab.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.ActionBar.ActionBarPopupWindow;
import org.telegram.ui.Components.ItemOptions;

public final class ToolbarClickListener implements View.OnClickListener {
    public final byte action;
    public final ActionBarSheet owner;

    public ToolbarClickListener(ActionBarSheet owner, byte action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(final View it) {
        byte action = this.action;
        ActionBarSheet owner = this.owner;
        switch (action) {
            case 0:
                ActionBarMenu menu = owner.menu;
                ActionBarPopupWindow.ActionBarPopupWindowLayout popupLayout = menu.popupLayout;
                if (popupLayout != null) {
                    popupLayout.dismiss();
                }
                int i = owner.getClosestTab();
                // The menu closes only when the tab action reports that it ran.
                if (owner.runTabAction(i, new MultiListener(owner, (byte) 14))) {
                    menu.close(null, null);
                    return;
                }
                return;
            case 1:
                owner.finish(true);
                return;
            case 2:
                final AlbumListView albumsView = owner.albumsView;
                SelectionListView listView = owner.listView;
                // A nearly transparent button, with alpha under 0.1, counts as absent and the
                // click is ignored.
                if (owner.actionButton.getAlpha() < 0.1f) {
                    return;
                }
                if (listView != null && listView.isActive()) {
                    listView.collapse();
                }
                // Ending reorder mode resets the album view and every SlideMenuView row in the
                // tab's page list, then clears the adapter's pending-reorder flag; a missing tab
                // view stops before any change.
                if (albumsView != null && albumsView.reordering) {
                    TabInfo tab = owner.getTab(owner.getTabIndex(owner.getClosestTab()));
                    ListContainerLayout tabView = owner.getTabView(tab.type);
                    if (tabView == null) {
                        return;
                    }
                    albumsView.setReorderingAlbums(false);
                    ViewGroup list = tabView.pageList;
                    for (int a = 0; a < list.getChildCount(); a++) {
                        View ct = list.getChildAt(a);
                        if (ct instanceof SlideMenuView) {
                            SlideMenuView hn = (SlideMenuView) ct;
                            hn.setReordering(false, true);
                        }
                    }
                    TabAdapter dl = tab.adapter;
                    if (dl != null && dl.reorderPending) {
                        dl.reorderPending = false;
                        return;
                    }
                    return;
                }
                return;
            case 3:
                org.telegram.ui.ActionBar.BaseFragment fragment = owner.parentFragment;
                // Stores story_keep as true with apply, which writes asynchronously, then opens
                // the input host for the fragment's account.
                fragment.getMessagesController().mainPreferences.edit().putBoolean("story_keep", true).apply();
                InputHost.getInstance(fragment.getParentActivity(), fragment.getCurrentAccount()).open(null);
                return;
            default:
                final int closestTab = owner.getClosestTab();
                // The popup is anchored to the clicked view and shown without animation.
                ItemOptions builder = ItemOptions.create(owner.parentFragment, it);
                builder.animated = false;
                // runTabAction fills the popup through LoadMoreListener, and the popup is shown
                // only when that call returns true.
                if (owner.runTabAction(closestTab, new LoadMoreListener(builder, (byte) 12))) {
                    // Tabs 13 and 11 shift the popup up by 52 dp instead of forcing it to the
                    // bottom.
                    if (closestTab != 13 && closestTab != 11) {
                        builder.forceBottom = true;
                    } else {
                        builder.setOffset(0.0f, -AndroidUtilities.dp(52.0f));
                    }
                    builder.gravity = 0;
                    builder.show();
                    return;
                }
                return;
        }
    }
}
