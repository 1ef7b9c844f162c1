/*
 * Adapts the host's entries list to a RecyclerView, using each DialogEntry's type as the row kind:
 * 1 and 4 are button rows, 2 is a user or chat row, and 3 is a section shadow. getItemCount,
 * getItemViewType and binding all read host.entries on each call and keep no copy of it. Only type
 * 2 rows are bound to data; the other rows are fully set up when their views are created.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import java.util.ArrayList;

import org.telegram.messenger.ContactsController;
import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.ShadowSectionCell;

public final class DialogListAdapter2 extends BaseRequestHandler {
    public final DialogListHost host;

    public DialogListAdapter2(DialogListHost host) {
        this.host = host;
    }

    @Override
    public final boolean isFullWidth(ViewHolder viewHolder) {
        int type = viewHolder.getItemViewType();
        // Type 3, the shadow separator, is the only view type created here that does not span the
        // full width.
        return type == 1 || type == 2 || type == 4;
    }

    @Override
    public final int getItemCount() {
        return this.host.entries.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return ((DialogEntry)this.host.entries.get(position)).type;
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        ArrayList entries = this.host.entries;
        // Only type 2 rows need binding; buttons and shadows are configured once in
        // onCreateViewHolder.
        if (((DialogEntry)entries.get(position)).type != 2) return;
        DialogCell dialogCell = (DialogCell)viewHolder.itemView;
        DialogEntry entry = (DialogEntry)entries.get(position);
        // entry.pair.timestamp is the id looked up; the result may be a User, a Chat or neither.
        TLObject object = this.host.getMessagesController().getUserOrChat(entry.pair.timestamp);
        // The self user gets a localized label, other users a name formatted from their first and
        // last names, chats their title, and anything else null.
        String name = object instanceof TLRPC.User ? (((TLRPC.User)object).self ? LocaleController.getString(2131744062, null) : ContactsController.formatName(0, ((TLRPC.User)object).first_name, ((TLRPC.User)object).last_name)) : (object instanceof TLRPC.Chat ? ((TLRPC.Chat)object).title : null);
        dialogCell.setSelfAsSavedMessages(true);
        // True when this is the final entry or the next entry is also a type 2 row; the first test
        // short-circuits, so no index past the end is read.
        boolean last = position == entries.size() - 1 || ((DialogEntry)entries.get(position + 1)).type == 2;
        // entry.pair.counter is formatted by DateFormatter and passed as the cell's third
        // argument.
        dialogCell.bind(object, name, DateFormatter.format(entry.pair.counter), last);
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = null;
        // Each branch builds and themes its view once; a view type outside 1 to 4 leaves view
        // null.
        if (viewType == 1) {
            ButtonCell buttonCell = new ButtonCell(viewGroup.getContext());
            view = buttonCell;
            buttonCell.setIconAndText(2131232347, LocaleController.getString(2131746420, null), true);
            buttonCell.setColors(Theme.keyAccentIcon, Theme.keyAccentText);
            ThemeUtils3.applyTheme(Theme.keyWindowBackground, null, view);
        } else if (viewType == 2) {
            DialogCell dialogCell = new DialogCell(4, 0, null, viewGroup.getContext(), false, false);
            ThemeUtils3.applyTheme(Theme.keyWindowBackground, null, dialogCell);
            view = dialogCell;
        } else if (viewType == 3) {
            view = new ShadowSectionCell(viewGroup.getContext(), null);
        } else if (viewType == 4) {
            ButtonCell buttonCell = new ButtonCell(viewGroup.getContext());
            view = buttonCell;
            buttonCell.setText(LocaleController.getString(2131746410, null), false);
            buttonCell.setColors(-1, Theme.keyItemText);
            ThemeUtils3.applyTheme(Theme.keyWindowBackground, null, view);
        }
        // The same view is passed twice to ViewUtils2.attachView, along with -1 and -2, and that
        // call supplies the holder.
        return ViewUtils2.attachView(view, view, -1, -2);
    }
}
