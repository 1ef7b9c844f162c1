/*
 * View factory for cards that show a peer, either a user or a chat, together with its owning user.
 * createView builds a full-width PeerCardView that is not clickable. bindDetails fills the card
 * from the item's PeerData and PeerCallback. canReplace treats two items as the same card only
 * when both the peer id and the owner's user id match.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ChatObject;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.RecyclerListView;

public final class UserCellPresenter extends ViewFactory {
    public static final int VIEW_TYPE = 0;

    static {
        // Register this class as a view factory
        ViewFactory.register(new UserCellPresenter());
    }

    @Override
    public final void bindDetails(View view, ItemHolder3 item, boolean isSelected, BindCallback callback, ChatRecyclerView recyclerView) {
        PeerCardView peerCardView = (PeerCardView) view;
        PeerData peerData = (PeerData) item.data;
        TLRPC.User user = peerData.user;
        long id = peerData.id;
        PeerCallback peerCallback = (PeerCallback) item.object;
        boolean hasTag = peerData.hasTag;
        boolean showDivider = !item.isLast;
        int defaultPosition = PeerCardView.DEFAULT_POSITION;
        TextView countText = peerCardView.countText;
        peerCardView.callback = peerCallback;
        peerCardView.peerId = id;
        peerCardView.ownerId = user.id;
        int account = peerCardView.account;
        // The peer id is looked up twice: negated as a chat and unchanged as a user. A user that
        // is found takes precedence over the chat for the title, count and avatar.
        TLRPC.Chat chat = PeerStore.getInstance(account).getChat(-id);
        TLRPC.User peerUser = PeerStore.getInstance(account).getUser(id);
        peerCardView.idText.setText(DialogObject.formatId(IdFormat.DEFAULT, id));
        // The title resource is chosen by peer kind (user, channel or other chat) and formatted
        // with the owner's name. Its tag becomes a span in the Theme.LINK_KEY color that runs a
        // TagClickAction.
        peerCardView.titleText.setText(AndroidUtilities.replaceTag(LocaleController.formatString(
                peerUser != null ? 2131751434 : ChatObject.isChannel(chat) ? 2131751433 : 2131751432, null, null,
                DialogObject.getName(user)), Theme.LINK_KEY, null, new TagClickAction((byte) 12), false));
        if (peerUser != null) {
            // Users show no participant count; 8 is View.GONE and 0 is View.VISIBLE.
            countText.setVisibility(8);
        } else if (chat != null && chat.participants_count > 0) {
            // Participant count prefixed with an icon span
            SpannableStringBuilder builder = new SpannableStringBuilder("* ");
            // The span covers only the placeholder character at index 0; flag 33 is
            // SPAN_EXCLUSIVE_EXCLUSIVE.
            builder.setSpan(peerCardView.countSpan, 0, 1, 33);
            long count = chat.participants_count;
            // Counts below 1000000 are formatted with ',' as the grouping separator. Larger counts
            // go through AndroidUtilities.formatCount, cast to int, with 1000000 as its second
            // argument.
            builder.append(count < 1000000L ? LocaleController.formatNumber(count, ',') : AndroidUtilities.formatCount((int) count, 1000000));
            countText.setText(builder);
            countText.setVisibility(0);
        } else {
            countText.setVisibility(8);
        }
        View tagView = peerCardView.tagView;
        if (hasTag) {
            tagView.setVisibility(0);
        } else {
            tagView.setVisibility(8);
        }
        // The divider is shown on every item except the last one in the list.
        peerCardView.showDivider = showDivider;
        PeerImageView avatarView = peerCardView.avatarView;
        if (peerUser != null) {
            avatarView.setPeer(peerUser, new PeerAvatar(0, peerUser));
        } else {
            avatarView.setPeer(chat, new PeerAvatar(chat));
        }
        peerCardView.ownerAvatarView.setPeer(user, new PeerAvatar(0, user));
    }

    @Override
    public final View createView(Context context, RecyclerListView recyclerListView, int i, RenderHost renderHost) {
        View peerCardView = new PeerCardView(i, renderHost, context);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        peerCardView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        peerCardView.setClickable(false);
        return peerCardView;
    }

    @Override
    public final boolean canReplace(ItemHolder3 item, ItemHolder3 other) {
        PeerData peerDataA = (PeerData) item.data;
        PeerData peerDataB = (PeerData) other.data;
        // The same peer under a different owning user counts as a different card.
        if (peerDataA.id == peerDataB.id && DialogObject.getUserId(peerDataA.user) == DialogObject.getUserId(peerDataB.user)) {
            return true;
        }
        return false;
    }
}
