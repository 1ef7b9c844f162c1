/*
 * Feeds a recycler list for a members screen from the fragment's state. notifyDataSetChanged
 * rebuilds the flat list of typed rows, and getItemCount, getItemViewType, onCreateViewHolder and
 * onBindViewHolder all read that list. It must therefore be called after the fragment's mode,
 * selected item or member ids change. Member rows map to member ids through membersStartIndex, and
 * recycled member cells release their avatar images.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import java.util.ArrayList;

import org.telegram.messenger.LocaleController;
import org.telegram.ui.Cells.HeaderCell;
import org.telegram.ui.Cells.ShadowSectionCell;
import org.telegram.ui.Components.RecyclerListView;

public final class MembersListAdapter extends RecyclerListView.SelectionAdapter {

    public final MembersFragment fragment;
    public final Context context;

    /**
     * Each ListItem carries the view type and, for text rows, the text that is bound.
     */
    public final ArrayList items = new ArrayList<>();
    /**
     * The position of the first member row, set only when memberIds is non-empty. For example,
     * with mode not 5 and no selected item, rows 0 to 3 are shadow, button, text and header, so
     * this is 4, and row 6 shows memberIds[2].
     */
    public int membersStartIndex;

    public MembersListAdapter(MembersFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void onViewRecycled(ViewHolder viewHolder) {
        // Only member rows hold an avatar image, so only they release its image receiver on
        // recycling.
        if (viewHolder.getItemViewType() == 2) {
            MemberCell memberCell = (MemberCell) viewHolder.itemView;
            memberCell.avatarImage.getImageReceiver().release();
        }
    }

    @Override
    public final boolean isEnabled(ViewHolder viewHolder) {
        int type = viewHolder.getItemViewType();
        // The && binds tighter than ||, so types 3 and 4 are always enabled and type 6 only when
        // fragment.canToggle is set.
        return type == 3 || type == 4 || type == 6 && fragment.canToggle;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        return ((ListItem) items.get(i)).viewType;
    }


    @Override
    public final void notifyDataSetChanged() {
        // The whole list is rebuilt before super notifies, so the count and types the view reads
        // match the new state.
        items.clear();
        items.add(new ListItem(0, true));
        if (fragment.mode == 5) {
            items.add(new ListItem(6, true));
            items.add(new ListItem(LocaleController.getString(2131749820, null)));
        } else {
            items.add(new ListItem(4, true));
            items.add(new ListItem(LocaleController.getString(2131748387, null)));
        }

        // At this point three rows exist, so this header lands at position 3, which
        // onBindViewHolder checks to pick the selected-item header text.
        if (fragment.selectedItem != null) {
            items.add(new ListItem(1, true));
            items.add(new ListItem(3, true));
            items.add(new ListItem(0, true));
        }
        // The members section is added only when there are members; otherwise membersStartIndex
        // keeps its old value and no member rows read it.
        if (fragment.memberIds.size() > 0) {
            items.add(new ListItem(1, true));
            membersStartIndex = items.size();

            for (int i = 0; i < fragment.memberIds.size(); i++) {
                items.add(new ListItem(2, true));
            }
            items.add(new ListItem(7, true));
        }
        super.notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, final int i) {
        int type = viewHolder.getItemViewType();
        View itemView = viewHolder.itemView;
        switch (type) {
            case 1: {
                HeaderCell headerCell = (HeaderCell) itemView;
                // A header at position 3 appears only when selectedItem is set. Every other header
                // shows the plural member count.
                if (fragment.selectedItem != null && i == 3) {
                    headerCell.setText(LocaleController.getString(2131753812, null));
                } else {
                    headerCell.setText(LocaleController.formatPlural(fragment.memberIds.size(), "Members"));
                }
                break;
            }

            case 2: {
                MemberCell memberCell = (MemberCell) itemView;
                // Subtracting membersStartIndex turns the adapter position into an index into
                // memberIds, and the cast needs the ids to be Long.
                memberCell.setData(fragment.getMessagesController().getUser((Long) fragment.memberIds.get(i - membersStartIndex)), null, null);
                memberCell.setDrawDivider(i != items.size() - 1);
                break;
            }
            case 3: {
                SettingsValueCell settingsValueCell = (SettingsValueCell) itemView;
                settingsValueCell.setValue(fragment.selectedItem, false);
                break;
            }
            case 4: {
                ButtonCell buttonCell = (ButtonCell) itemView;

                int participantsCount = fragment.participantsCount;
                String string;
                // A count of zero uses its own string instead of a formatted 0.
                if (participantsCount == 0) {
                    string = LocaleController.getString(2131745869, null);
                } else {
                    string = LocaleController.formatCount(participantsCount);
                }
                String format = LocaleController.getString(2131753689, null);
                String value = string;
                buttonCell.setTextAndValue(format, value, MembersFragment.hasValue(fragment), 2131232289, false);
                break;
            }
            case 5: {
                PlaceholderView placeholderView = (PlaceholderView) itemView;
                placeholderView.setText(((ListItem) items.get(i)).text);
                break;
            }
            case 6: {
                ButtonCell buttonCell = (ButtonCell) itemView;
                buttonCell.setIconText(2131232764, LocaleController.getString(2131751921, null), true);
                // Dims the checkbox on this row.
                buttonCell.getCheckBox().setAlpha(0.75f);
                break;
            }
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        Context context = this.context;
        switch (viewType) {
            case 0:
                view = new ShadowSectionCell(context, null);
                break;
            case 1:
                HeaderCell headerCell = new HeaderCell(context);
                headerCell.setHeight(46);
                view = headerCell;
                break;
            case 2:
                view = new MemberCell(context, 0, 3, false);
                break;
            default:
                // Types above 2 are resolved here, and any type not listed, including 3, gets a
                // SettingsValueCell, which matches bind case 3.
                switch (viewType) {
                    case 4:
                        view = new ButtonCell(context);
                        break;
                    case 5:
                        view = new PlaceholderView(context);
                        break;
                    case 6: {
                        view = new ButtonCell(23, fragment.getResourceProvider(), context, false, true);
                        break;
                    }
                    case 7: {
                        view = new View(context);
                        view.setTag(Integer.valueOf(-33024));
                        break;
                    }
                    default: {
                        view = new SettingsValueCell(context);
                    }
                }
                break;
        }

        // Every view type is wrapped in the same Holder class.
        return new RecyclerListView.Holder(view);
    }
}
