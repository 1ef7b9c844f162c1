/*
 * Feeds a recycler list of chats, each row showing an avatar, a name, a formatted weight and an
 * optional check box. update() rebuilds the rows from the owner's data and lets the base adapter
 * diff the old rows against the new ones. Binding reads those same rows, resolves each peer
 * through the owner's parent fragment, and mirrors the owner's set of selected ids in the check
 * box.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.Emoji;
import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;

public final class ChatPickerAdapter extends DiffAdapter {
    public final ArrayList items = new ArrayList();

    public final ScrollableHeader owner;

    public ChatPickerAdapter(ScrollableHeader fragment) {
        super(0);
        this.owner = fragment;
    }

    @Override
    public final void update() {
        // The previous rows are moved into items before entries is rebuilt, so dispatchChanges
        // receives both the old and the new list. When the owner has no data, the new list stays
        // empty.
        items.clear();
        items.addAll(entries);
        entries.clear();

        if (owner.data != null) {
            for (int i = 0; i < owner.data.chats.size(); i++) {
                WeightTracker tracker = (WeightTracker) owner.data.chats.get(i);
                // Every row is type 1, which is the only type onCreateViewHolder builds a cell
                // for.
                ChatPickerItem item = new ChatPickerItem(1, true);
                item.tracker = tracker;
                entries.add(item);
            }
        }

        dispatchChanges(items, entries);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ChatWeightCell view = null;

        if (viewType == 1) {
            view = new ChatWeightCell(owner.getContext(), null);
        }

        return new RecyclerListView.Holder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 1) {
            ChatWeightCell cell = (ChatWeightCell) holder.itemView;
            WeightTracker item = ((ChatPickerItem) entries.get(position)).tracker;

            // The tracker's limit field serves as the peer id here, in the sentinel check below
            // and in the selection lookup.
            TLObject avatar = owner.parentFragment.getMessagesController().getPeer(item.limit);

            // True only when a cell is rebound to the same peer it already showed. It is passed as
            // the second argument of setChecked, which separates a same-row refresh from reuse of
            // the cell for another peer.
            boolean update = cell.item != null && cell.item.limit == item.limit;

            String name = "";
            // Long.MAX_VALUE marks a row with no real peer. That row gets a localized name and
            // avatar type 14 instead of a bound avatar.
            if (item.limit == Long.MAX_VALUE) {
                name = LocaleController.getString(2131752355, null);
                cell.getImageView().getAvatarDrawable().setAvatarType(14);
                cell.getImageView().setImage(null, cell.getImageView().getAvatarDrawable());
            } else {
                BackupImageView imageView = cell.getImageView();
                name = imageView != null
                    ? DialogObject.bindAvatar(imageView.getImageReceiver(), imageView.getAvatarDrawable(), avatar)
                    : DialogObject.bindAvatar(null, null, avatar);
            }

            cell.item = item;

            // Forum chats get a 12 dp corner radius; every other peer gets 19 dp.
            boolean isForum =
                avatar instanceof TLRPC.Chat && ((TLRPC.Chat) avatar).forum;
            cell.getImageView().setRoundRadius(AndroidUtilities.dp(isForum ? 12.0F : 19.0F));

            String valueText =
                AndroidUtilities.formatValue(item.totalWeight, false, false);
            // Every row except the last draws a divider. A cell that draws none is marked
            // will-not-draw, so Android skips its onDraw.
            boolean needDivider = position < entries.size() - 1;

            cell.titleView.setText(Emoji.replaceEmoji(name, cell.titleView.getPaint().getFontMetricsInt(), false, null, 0));
            cell.valueView.setText(valueText, false, true);
            cell.valueView.setVisibility(0);

            cell.needDivider = needDivider;
            cell.setWillNotDraw(!needDivider);

            cell.requestLayout();

            boolean present = owner.data.selectedIds.contains(item.limit);
            // The check box is created lazily. A cell that has never shown a selected peer keeps
            // none and returns here while unselected. Once created, the check box stays and is
            // only checked or unchecked on later binds. It sits at the top on the leading side:
            // right in RTL layouts, left otherwise.
            if (cell.checkBox == null) {
                if (!present) {
                    return;
                }

                cell.checkBox = new CheckBoxView(21, cell.resourcesProvider, cell.getContext());
                cell.checkBox.setColors(-1, Theme.checkboxColorKey, Theme.checkboxCheckColorKey);
                cell.checkBox.setDrawUnchecked(false);
                cell.checkBox.setDrawBackgroundAsArc(3);
                cell.addView(cell.checkBox, LayoutHelper.createFrame(24, 24.0F, (LocaleController.isRTL ? 5 : 3) | 48, 38.0F, 25.0F, 38.0F, 0.0F));
            }

            cell.checkBox.setChecked(present, update);
        }
    }

    @Override
    public final boolean isEnabled(RecyclerView.ViewHolder holder) {
        return true;
    }
}
