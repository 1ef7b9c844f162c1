package unnamed;

import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.RecyclerListView;

/**
 * Lists the peers a message can be sent as. Each row gets a title, a subtitle and an avatar, and
 * the selected peer is marked.
 */
public final class PeerListAdapter extends RecyclerListView.SelectionAdapter {
    public final List peers;
    public final AccountController accountController;
    public final int availableWidth;
    public final TLRPC.Peer selectedPeer;
    public final RenderHost themeDelegate;

    public PeerListAdapter(RenderHost themeDelegate, List peers, AccountController accountController, int availableWidth, TLRPC.Peer selectedPeer) {
        super();
        this.themeDelegate = themeDelegate;
        this.peers = peers;
        this.accountController = accountController;
        this.availableWidth = availableWidth;
        this.selectedPeer = selectedPeer;
    }

    @Override
    public final boolean onFailedToRecycleView(ViewHolder holder) {
        return true;
    }

    @Override
    public final int getItemCount() {
        return peers.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        ItemRowLayout rowLayout = (ItemRowLayout) holder.itemView;
        TLRPC.TL_sendAsPeer peer = (TLRPC.TL_sendAsPeer) peers.get(position);
        // Channels map to negative ids and users to positive ones; for example, channel_id 42
        // gives -42. A peer with neither id stays 0 and takes the user branch.
        long peerId = peer.peer.channel_id != 0 ? -peer.peer.channel_id : 0L;
        if (peerId == 0 && peer.peer.user_id != 0) {
            peerId = peer.peer.user_id;
        }
        TLRPC.Peer selectedPeer = this.selectedPeer;

        if (peerId < 0) {
            TLRPC.Chat chat = accountController.getChat(-peerId);

            if (chat != null) {
                if (!peer.premium_required) {
                    rowLayout.titleView.setEllipsize(TextUtils.TruncateAt.END);
                    rowLayout.titleView.setText(chat.title);
                } else {
                    TextView titleView = rowLayout.titleView;
                    TextPaint paint = titleView.getPaint();
                    CharSequence title = TextUtils.ellipsize(
                            chat.title, paint,
                            availableWidth - AndroidUtilities.dp(100), TextUtils.TruncateAt.END);
                    // The trailing "d" is a placeholder that the drawable span below covers; flag
                    // 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
                    SpannableString spanned = new SpannableString(title + " d");
                    DrawableSpan span = new DrawableSpan(2131232547, 0);
                    span.paddingDp = 1;
                    span.setSize(AndroidUtilities.dp(14));
                    span.setThemeKey(Theme.KEY_TEXT_PREMIUM);
                    spanned.setSpan(span, spanned.length() - 1, spanned.length(), 33);
                    // View ellipsizing is off so the appended badge is never cut off; the text was
                    // already shortened above.
                    titleView.setEllipsize(null);
                    titleView.setText(spanned);
                }

                rowLayout.subtitleView.setText(LocaleController.formatPluralString(
                        chat.participants_count,
                        !ChatUtils.isChannel(chat) || chat.megagroup ? "Members" : "Subscribers"
                ));
                rowLayout.avatar.setAvatar(chat);
            }
            // Without a selected peer, the first row shows as selected.
            boolean isSelected = selectedPeer != null ? selectedPeer.channel_id == peer.peer.channel_id : position == 0;
            rowLayout.avatar.setSelected(isSelected, false);
        } else {
            TLRPC.User user = accountController.getUser(peerId);

            if (user != null) {
                rowLayout.titleView.setText(UserUtils.getFullDisplayName(user));
                rowLayout.subtitleView.setText(LocaleController.getString(2131741012, null));
                rowLayout.avatar.setAvatar(user);
            }
            boolean isSelected = selectedPeer != null ? selectedPeer.user_id == peer.peer.user_id : position == 0;
            rowLayout.avatar.setSelected(isSelected, false);
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(
                new ItemRowLayout(parent.getContext(), themeDelegate));
    }
}
