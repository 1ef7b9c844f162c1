/*
 * A ChatSheetBase built for one chat that stores every argument needed to open a chat and passes
 * them all to ChatOpener.open in one call when loadData runs. The fields are final and set only by
 * the constructor, so each sheet opens the same target on every load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;

public final class ChatPeerSheet
        extends ChatSheetBase {

    public final BaseFragment actionBar;
    public final TLRPC.InputPeer inputPeer;
    public final Activity activity;
    public final TLRPC.User user;
    public final TLRPC.Chat chat;
    public final String query;
    public final boolean silent;
    public final boolean showHeader;
    public final AccountHolder2 accountHolder;
    public final boolean forceRefresh;
    public final boolean allowSelect;

    public ChatPeerSheet(final Context context,
                         final TLRPC.Chat peer_chat,
                         final TLRPC.User peer_user,
                         final TLRPC.Chat from_chat,
                         final String searchQuery,
                         final TLRPC.InputPeer from_peer,
                         final boolean asSilent,
                         final boolean select,
                         final boolean hasCustomHeader,
                         final Activity host,
                         final BaseFragment parent,
                         final AccountHolder2 accounts,
                         final boolean usePeerOnly) {
        // Only peer_chat goes to the superclass; the other arguments are kept for loadData.
        super(context, peer_chat);
        user = peer_user;
        chat = from_chat;
        query = searchQuery;
        inputPeer = from_peer;
        silent = asSilent;
        allowSelect = select;
        showHeader = hasCustomHeader;
        activity = host;
        actionBar = parent;
        accountHolder = accounts;
        // usePeerOnly is stored under the name forceRefresh and is passed as the last argument to
        // ChatOpener.open.
        forceRefresh = usePeerOnly;
    }

    @Override
    public final void loadData() {
        // The two false arguments and the true argument are fixed constants, so only the stored
        // field values differ between sheets.
        ChatOpener.open(user, chat, query, inputPeer, false, silent, allowSelect, showHeader, activity, actionBar,
                accountHolder, false, true, forceRefresh);
    }
}
