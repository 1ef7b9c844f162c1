/*
 * Backs the album picker list, which has two modes. In normal mode, position 0 is a switch cell,
 * position 1 is a section header, and host.albumItems start at position 2. In search mode, rows
 * come from searchResults, with matching captions in searchCaptions. setSearchQuery feeds search
 * mode through a Timer task, and a null query clears the results.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import java.util.ArrayList;
import java.util.Timer;

import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.RecyclerListView;

public final class StoryAlbumAdapter extends OwnerRef {

    public boolean searchMode;
    public ArrayList searchResults = new ArrayList<>();
    public ArrayList searchCaptions = new ArrayList<>();

    public final Context context;
    public final StoryAlbumHost host;
    public Timer refreshTimer;

    public StoryAlbumAdapter(StoryAlbumHost host, Context context) {
        this.host = host;
        this.context = context;
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        // The avatar image is released when a contact row is recycled, so a reused row does not
        // show the old picture.
        if (holder.itemView instanceof ContactItemView) {
            ((ContactItemView) holder.itemView).avatarView.getImageReceiver().clearImage();
        }
    }

    @Override
    public boolean isRecyclable(ViewHolder holder) {
        // The section header, view type 2, is never recycled.
        return holder.getItemViewType() != 2;
    }

    public void setSearchQuery(String query) {
        try {
            // The previous timer is cancelled so that only the newest query keeps running. Any
            // failure while cancelling is logged and ignored.
            if (refreshTimer != null) {
                refreshTimer.cancel();
            }
        } catch (Exception e) {
            FileLog.e(e);
        }

        if (query == null) {
            searchResults.clear();
            searchCaptions.clear();
            refreshVisibility();
        } else {
            refreshTimer = new Timer();
            // The task first runs after 200 ms and then repeats every 300 ms until the timer is
            // cancelled.
            refreshTimer.schedule(new QueryTimerTask(this, query, (byte) 1), 200, 300);
        }
    }

    @Override
    public int getItemCount() {
        if (searchMode) {
            return searchResults.size();
        }
        // The extra 2 is for the switch and header rows, so 3 albums give 5 rows.
        return host.albumItems.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (!searchMode) {
            if (position == 0) {
                return 1;
            }
            if (position == 1) {
                return 2;
            }
        }
        return 0;
    }

    @Override
    public void refreshVisibility() {
        super.refreshVisibility();

        StoryAlbumAdapter adapter = host.albumAdapter;
        // Nothing changes while the host is locked or has no adapter yet.
        if (adapter != null && !host.locked) {
            int count = adapter.getItemCount();
            // In normal mode, a count of 2 means only the two fixed rows exist, so the empty view
            // is shown.
            host.emptyView.setVisibility(count == 2 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position) {
        // Only contact rows, type 0, are bound here. The switch and header rows keep the content
        // they got at creation.
        switch (holder.getItemViewType()) {
            case 0:
                ContactItemView view = (ContactItemView) holder.itemView;
                SortableItem3 filterable;
                CharSequence caption;
                if (searchMode) {
                    filterable = (SortableItem3) searchResults.get(position);
                    caption = (CharSequence) searchCaptions.get(position);
                } else {
                    // Subtracting 2 skips the two fixed rows, so position 2 maps to album index 0.
                    filterable = (SortableItem3) host.albumItems.get(position - 2);
                    caption = null;
                }
                view.bind(filterable, caption);
                // A row is shown as checked when its key is in host.selected.
                boolean selected = host.selected.containsKey(filterable.key);
                if (view.checkBox != null) {
                    view.checkBox.setChecked(selected, false);
                }
                break;
        }
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 1:
                TextSwitchCell cell = new TextSwitchCell(context);
                cell.setColors(Theme.cellTextColorKey, Theme.cellTextColorKey);
                cell.setText(LocaleController.getString(R.string.UseForProfileMenu, null), "", false, R.drawable.floating_pencil, false);
                view = cell;
                break;
            case 2:
                view = new SectionHeaderView(context, null);
                break;
            default:
                view = new ContactItemView(context, true);
                break;
        }
        return new RecyclerListView.Holder(view);
    }
}
