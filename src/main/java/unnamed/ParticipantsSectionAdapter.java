/*
 * Turns sections[3] of the host screen into a sectioned list. Each key becomes a list section
 * whose rows are the MessageObject entries grouped under that key, dated by the first item. When
 * there are no keys and hasMore is false, a single empty-state row is shown. Otherwise a trailing
 * section holds a loading row until both endReached flags are set. View types are 3 for a date
 * header, 4 for a result row, 5 for the empty view and 6 for the loading cell.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.telegram.messenger.MessageObject;

// Lists only the fourth section of the host screen.
public final class ParticipantsSectionAdapter extends SectionsListAdapter {
    public final CallsListScreen host;
    public final Context context;

    public ParticipantsSectionAdapter(CallsListScreen host, Context context) {
        this.host = host;
        this.context = context;
    }

    @Override
    public final String getLetter(int i) {
        return null;
    }

    @Override
    public final void getPositionForScroll(ListAdapterFactory factory, float f, int[] iArr) {
        iArr[0] = 0;
        iArr[1] = 0;
    }

    @Override
    public final int getSectionItemCount(int i) {
        SectionData[] sections = host.sections;
        // A key's section has its group size plus one header row, except section 0, which has no
        // header. A group of 5 gives 5 rows in section 0 and 6 elsewhere. The empty state and the
        // trailing loading section each have one row.
        if (sections[3].keys.size() != 0 || sections[3].hasMore) {
            sections = host.sections;
            if (i < sections[3].keys.size()) {
                SectionData[] sections2 = host.sections;
                ArrayList arrayList = (ArrayList) sections2[3].groups.get(sections2[3].keys.get(i));
                return arrayList.size() + (i == 0 ? 0 : 1);
            }
        }
        return 1;
    }

    @Override
    public final Object getItem(int i, int i2) {
        return null;
    }

    @Override
    public final int getItemViewType(int i, int i2) {
        SectionData[] sections = host.sections;
        if (sections[3].keys.size() == 0 && !sections[3].hasMore) {
            return 5;
        }
        SectionData[] sections2 = host.sections;
        if (i < sections2[3].keys.size()) {
            // Row 0 of every section after the first is a header; all other rows are items, and
            // indexes past the keys are the loading row.
            return (i == 0 || i2 != 0) ? 4 : 3;
        }
        return 6;
    }

    @Override
    public final int getSectionCount() {
        SectionData[] sections = host.sections;
        if (sections[3].keys.size() == 0 && !sections[3].hasMore) {
            return 1;
        }
        int size = sections[3].keys.size();
        // Keys can be empty here only while hasMore is true, which gives zero sections.
        if (sections[3].keys.isEmpty()) {
            return size;
        }
        boolean[] flags = host.sections[3].endReached;
        if (flags[0] && flags[1]) {
            return size;
        }
        // One extra section for the loading row.
        return size + 1;
    }

    @Override
    public final View getItemView(int i, View view) {
        CallsListScreen screen = this.host;
        SectionData[] sections = screen.sections;
        if (view == null) {
            DateHeaderCell header = new DateHeaderCell(28, screen.resourceProvider, this.context);
            view = header;
        }
        // The pinned header is hidden for section 0, left as it is for the loading section, and
        // otherwise shows the date of the group's first item.
        if (i == 0) {
            view.setAlpha(0.0f);
        } else if (i >= sections[3].keys.size()) {
        } else {
            view.setAlpha(1.0f);
            String key = (String) sections[3].keys.get(i);
            MessageObject item = (MessageObject) ((ArrayList) sections[3].groups.get(key)).get(0);
            ((DateHeaderCell) view).setText(Strings.formatDate(item.message.date, false));
        }
        return view;
    }

    @Override
    public final boolean isEnabled(int i, int i2, ViewHolderInfo viewHolderInfo) {
        SectionData[] sections = host.sections;
        if (sections[3].keys.size() == 0 && !sections[3].hasMore) {
            return false;
        }
        // Header rows of the later sections are disabled; item rows are enabled.
        return i == 0 || i2 != 0;
    }

    @Override
    public final void onBindViewHolder(int i, int i2, ViewHolderInfo viewHolderInfo) {
        CallsListScreen screen = this.host;
        SectionData[] sections = screen.sections;
        int i3 = viewHolderInfo.viewType;
        View view = viewHolderInfo.itemView;
        // Empty and loading rows have nothing to bind.
        if (i3 == 6 || i3 == 5) {
            return;
        }
        String key = (String) sections[3].keys.get(i);
        ArrayList arrayList = (ArrayList) sections[3].groups.get(key);
        int i4 = viewHolderInfo.viewType;
        if (i4 == 3) {
            MessageObject item = (MessageObject) arrayList.get(0);
            if (view instanceof DateHeaderCell) {
                DateHeaderCell header = (DateHeaderCell) view;
                header.setText(Strings.formatDate(item.message.date, false));
                // When custom colors are enabled, they override the header background and text
                // color.
                if (ThemePrefs.customColorsEnabled) {
                    view.setBackgroundColor(ThemePrefs.prefShadowColor);
                    header.setTextColor(ThemePrefs.shadowTextColor);
                    return;
                }
                return;
            }
            return;
        }
        if (i4 != 4) {
            return;
        }
        // Section 0 has no header row.
        if (i != 0) {
            // Converts the row into an index within the group by skipping the header row.
            i2--;
        }
        if ((view instanceof SearchResultCell) && i2 >= 0 && i2 < arrayList.size()) {
            SearchResultCell cell = (SearchResultCell) view;
            MessageObject item2 = (MessageObject) arrayList.get(i2);
            // A divider follows every row except the last of its group. The last row also gets one
            // when it belongs to the final key section and more data is expected.
            cell.needDivider = i2 != arrayList.size() - 1 || (i == sections[3].keys.size() - 1 && sections[3].hasMore);
            cell.reset();
            cell.item = item2;
            cell.requestLayout();
            if (screen.selecting) {
                // selectedIds[0] holds selections for messages in the owner's dialog and
                // selectedIds[1] holds all others; a row is checked when its id is a key in the
                // matching set.
                boolean z = screen.selectedIds[MessageObject.dialogIdOf(item2.message) == screen.ownerId ? 0 : 1].indexOfKey(item2.getId()) >= 0;
                cell.setChecked(z, !screen.skipAnimations);
                return;
            }
            cell.setChecked(false, !screen.skipAnimations);
        }
    }

    @Override
    public final ViewHolderInfo onCreateViewHolder(ViewGroup viewGroup, int i) {
        CallsListScreen screen = this.host;
        RenderHost resourceProvider = screen.resourceProvider;
        Context context = this.context;
        View view;
        // Type 3 builds a header, 4 a result cell wired to the screen's delegate, 5 an empty view
        // that fills the list, and any other type a single loading cell.
        if (i != 3) {
            if (i == 4) {
                SearchResultCell cell = new SearchResultCell(0, resourceProvider, context);
                cell.setDelegate(screen.cellDelegate);
                view = cell;
                return HolderFactory.wrap(view, view, -1, -2);
            }
            if (i != 5) {
                LoadingCell loadingView = new LoadingCell(context, resourceProvider);
                loadingView.setIsSingleCell(true);
                loadingView.showDate = false;
                loadingView.setViewType(5);
                view = loadingView;
                return HolderFactory.wrap(view, view, -1, -2);
            }
            View emptyView = CallsListScreen.createEmptyView(3, screen.ownerId, resourceProvider, context);
            emptyView.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
            return new PlainHolder(emptyView);
        }
        view = new DateHeaderCell(28, resourceProvider, context);
        return HolderFactory.wrap(view, view, -1, -2);
    }
}
