/*
 * Adapts a peer-selection list to its hosting ChatActivity. Each hook forwards the user's choice
 * to the parent, which presents a creation screen, shares a user, opens or returns a topic, or
 * handles a dialog click. The parent's requestPeerType decides which creation screen opens. Its
 * mode decides single-selection behaviour and whether the bottom view is shown. The RecyclerHelper
 * supplies the list and the sheet needed to turn a clicked row into an adapter position.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import org.telegram.messenger.FileLog;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;

public final class PeerSelectionSheet extends PeerSelectionBase {
    public final ChatActivity parentFragment;

    public final RecyclerHelper recyclerHelper;

    public PeerSelectionSheet(ChatActivity parentFragment, ChatActivity chatActivity, Context context, int multipleLimit, int flow_MaxCount, boolean flow_Count, ArrayList nullableData, int senderAccount, TLRPC.RequestPeerType flags, RecyclerHelper recyclerView) {
        this.parentFragment = parentFragment;
        this.recyclerHelper = recyclerView;
        // Both fields are assigned before the super call, so they are already set if the base
        // constructor invokes an overridden hook.
        super(chatActivity, context, multipleLimit, flow_MaxCount, flow_Count, nullableData, senderAccount, flags);
    }

    @Override
    public final void openNewChat() {
        parentFragment.presentFragment(new ContactsFragment());
    }

    @Override
    public final void openSelectedType() {
        final ChatActivity parent = parentFragment;
        // One progress dialog is created up front and handed to whichever creation callback is
        // installed below.
        final AlertDialog progressDialog = new AlertDialog(3, null, parent.getParentActivity());

        if (parent.requestPeerType instanceof TLRPC.TL_requestPeerTypeBroadcast) {
            // The channel flow starts at step 0. forcePublic is put only when has_username is
            // non-null, so an unset value leaves the screen's default.
            Bundle args = UiUtils.bundleOfInt(0, "step");

            if (parent.requestPeerType.has_username != null) {
                args.putBoolean("forcePublic", parent.requestPeerType.has_username);
            }
            final InviteLinkFragment fragment = new InviteLinkFragment(args);
            fragment.onCreated = new PeerCreatedCallback(parent, fragment, progressDialog, (byte) 8);
            parent.presentFragment(fragment);
        }
        else if (parent.requestPeerType instanceof TLRPC.TL_requestPeerTypeChat) {
            Bundle args = new Bundle();

            // The member list always holds the current user. The bot is added only when
            // bot_participant is non-null and true.
            args.putLongArray("result",
                    parent.requestPeerType.bot_participant != null && parent.requestPeerType.bot_participant
                            ? new long[]{parent.getUserConfig().getClientUserId(), parent.botUserId}
                            : new long[]{parent.getUserConfig().getClientUserId()}
            );
            // Chat type 5 is used when forum is non-null and true, otherwise 4.
            args.putInt("chatType", parent.requestPeerType.forum != null && parent.requestPeerType.forum
                    ? 5
                    : 4
            );
            args.putBoolean("canToggleTopics", false);
            final ChatTypeFragment fragment = new ChatTypeFragment(args);
            fragment.delegate = new ChatCallback(parent, progressDialog);
            parent.presentFragment(fragment);
        }
    }

    @Override
    public final void onUserSelected(TLRPC.User user) {
        MessagesController.getInstance(ChatActivity.accountIndexOf(parentFragment))
                .shareUser(null, user, null, 0, null, false, false);
    }

    @Override
    public final boolean isSingleMode() {
        final ChatActivity parent = parentFragment;

        // Single mode holds exactly when the parent's mode is 0.
        return parent.mode == 0;
    }

    @Override
    public final void onDone() {
        // prepare() runs before the base onDone. Exceptions from the base are logged so that the
        // bottom-view update below still runs.
        prepare();

        try {
            super.onDone();
        }
        catch (Exception e) {
            FileLog.error(e);
        }

        // Only in mode 15 does the bottom view follow listHidden: a hidden list sets it to GONE,
        // otherwise VISIBLE.
        if (parentFragment.mode == 15) {
            parentFragment.bottomView.setVisibility(listHidden ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public final void onTopicClicked(ChatItem item) {
        // Items without a message are ignored. The dialog id is negated for the topic lookup and
        // for opening the topic, but onTopicSelected receives it unchanged.
        if (item.getMessage() != null) {
            final ChatActivity parent = parentFragment;
            TLRPC.TL_forumTopic topic = parent.getMessagesController().topicsController
                    .findTopic(-item.getDialogId(), MessageObject.getTopicId(ChatActivity.accountOf(parent), item.getMessage().messageOwner, true, false));
            if (topic != null) {
                // In select-for-result mode the topic is returned to the parent instead of being
                // opened.
                if (parent.selectForResult) {
                    parent.onTopicSelected(item.getDialogId(), topic.id, false, null);
                }
                else {
                    TopicNavigator.openTopic(parent, -item.getDialogId(), topic, 0);
                }
            }
        }
    }

    @Override
    public final void onItemSelected(ChatItem item) {
        final RecyclerHelper recyclerHelper = this.recyclerHelper;
        // The clicked item view's adapter position in the recycler is passed on together with the
        // helper's sheet.
        parentFragment.onDialogClick(item, recyclerHelper.recyclerView.getChildAdapterPosition(item), 0.0F, recyclerHelper.sheet);
    }
}
