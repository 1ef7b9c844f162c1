/*
 * Search list that shows its empty state through the host's EmptyStateView, with a fixed localized
 * title and no subtitle.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;

import org.telegram.messenger.LocaleController;
import org.telegram.ui.Components.RecyclerListView;

public final class ChatMembersSearch extends SearchListBase {

    public final SearchHost owner;

    public ChatMembersSearch(SearchHost owner, RecyclerListView listView, Activity activity, int type, int maximumVelocity) {
        super(listView, activity, type, maximumVelocity, false, null);
        this.owner = owner;
    }

    @Override
    public final void updateEmptyView(boolean show) {
        super.updateEmptyView(show);
        EmptyStateView emptyView = owner.emptyView;
        ArrayList list = results;
        // Progress is off only when nothing is searching or loading and the result list exists and
        // is empty.
        boolean showProgress = searching || loading || list == null || !list.isEmpty();
        emptyView.showProgress(showProgress, show);
        emptyView.title.setText(LocaleController.getString(2131746684, null));
        emptyView.subtitle.setVisibility(View.GONE);
    }
}
