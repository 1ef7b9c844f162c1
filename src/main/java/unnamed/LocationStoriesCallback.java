/*
 * ChatActionListener for a ChatFragment2 that gives fixed answers to most calls. On hide, it
 * updates the fragment's title and its story section from the sheet's item count.
 */
package unnamed;

import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.RecyclerListView;

public final class LocationStoriesCallback
implements ChatActionListener {
    public final ChatFragment2 fragment;

    public LocationStoriesCallback(ChatFragment2 chatFragment2) {
        this.fragment = chatFragment2;
    }

    @Override
    public final boolean canManage() {
        return false;
    }

    @Override
    public final TLRPC.Chat getChat() {
        return null;
    }

    @Override
    public final RecyclerListView getRights() {
        // Hands back the fragment's recyclerView.
        return this.fragment.recyclerView;
    }

    @Override
    public final boolean isCreator() {
        return true;
    }

    @Override
    public final void onHide() {
        // Counts the sheet's items of kind 8, or uses 0 when there is no sheet.
        int count = this.fragment.sheet != null ? this.fragment.sheet.countItems(8) : 0;
        // The title updates on every call, even when the count has not changed.
        this.fragment.titleView.setText(LocaleController.formatPluralString(count, "LocationStories"));
        ChatFragment2 chatFragment2 = this.fragment;
        boolean hasStories = count > 0;
        // Refresh and scroll run only when the count crosses zero, e.g. from 0 to 2 items but not
        // from 2 to 3.
        if (chatFragment2.adapter.hasStories == hasStories) return;
        this.fragment.adapter.hasStories = count > 0;
        this.fragment.adapter.refresh();
        chatFragment2 = this.fragment;
        // Scrolls 200dp down after the adapter refresh.
        chatFragment2.recyclerView.smoothScrollBy(0, AndroidUtilities.dp(200.0f));
    }

    @Override
    public final boolean onParticipantClicked(TLRPC.ChatParticipant chatParticipant, boolean enabled, boolean animated, View view) {
        return false;
    }

    @Override
    public final void onRefresh() {
    }
}
