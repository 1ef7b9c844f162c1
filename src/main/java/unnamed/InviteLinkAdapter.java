/*
 * Supplies the rows of ChatInviteLinkFragment's list, reading the fragment's row positions,
 * loading flag and exported invite on every call rather than keeping copies. getItemViewType turns
 * a position into one of three view types, onCreateViewHolder builds a plain view for each type,
 * and onBindViewHolder fills in text and colour by position.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.HeaderCell;
import org.telegram.ui.Cells.ShadowSectionCell;
import org.telegram.ui.Components.RecyclerListView;

/**
 * Rows of the invite link screen, at the positions the screen sets (rowLink ... rowDivider): the link,
 * the revoke and share actions, a header and a divider; positions no row names are gaps. While the
 * link loads there are no rows, so the list shows its loading view.
 */
public final class InviteLinkAdapter extends RecyclerListView.SelectionAdapter {
    /**
     * Text rows carry the link and the two actions, the header row carries the title, and every
     * other position becomes a shadow gap.
     */
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_SHADOW = 2;

    public final ChatInviteLinkFragment fragment;
    public final Context context;

    public InviteLinkAdapter(ChatInviteLinkFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The count runs through rowDivider, so rowDivider must be the highest row index:
        // rowDivider 4 gives five rows, at positions 0 to 4.
        return fragment.loading ? 0 : fragment.rowDivider + 1;
    }

    @Override
    public boolean isEnabled(RecyclerView.ViewHolder holder) {
        // Only the link, revoke and share rows take taps; header and shadow rows are never
        // selectable.
        return getItemViewType(holder.getAdapterPosition()) == TYPE_TEXT;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == fragment.rowLink || position == fragment.rowRevoke || position == fragment.rowShare) {
            return TYPE_TEXT;
        }
        // Any position that no text row or header names, gaps included, falls back to a shadow
        // row.
        return position == fragment.rowHeader ? TYPE_HEADER : TYPE_SHADOW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_TEXT) {
            TextView textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            textView.setMinHeight(AndroidUtilities.dp(50));
            textView.setPadding(AndroidUtilities.dp(21), AndroidUtilities.dp(8), AndroidUtilities.dp(21), AndroidUtilities.dp(8));
            textView.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
            // The selector is drawn as a foreground, so the press highlight shows over the white
            // background instead of replacing it.
            textView.setForeground(Theme.getSelectorDrawable(false));
            view = textView;
        } else if (viewType == TYPE_HEADER) {
            view = new HeaderCell(context);
            view.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        } else {
            view = new ShadowSectionCell(context);
        }
        // The row is full width and as tall as its content, so text rows come from their 50dp
        // minimum height and padding.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerListView.Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_HEADER) {
            ((HeaderCell) holder.itemView).setText(LocaleController.getString(R.string.ChatInviteLink));
        } else if (holder.getItemViewType() == TYPE_TEXT) {
            TextView textView = (TextView) holder.itemView;
            if (position == fragment.rowLink) {
                // The link row stays blank until the fragment holds an exported invite.
                textView.setText(fragment.exportedInvite != null ? fragment.exportedInvite.link : null);
                textView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
            } else if (position == fragment.rowRevoke) {
                textView.setText(LocaleController.getString(R.string.RevokeLink));
                textView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteRedText));
            } else {
                textView.setText(LocaleController.getString(R.string.ShareLink));
                textView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
            }
        }
    }
}
