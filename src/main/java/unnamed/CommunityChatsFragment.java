/*
 * A settings-style screen that lists community chats linked to one dialog, which may be a chat or
 * a user, read from the "dialog_id" argument. onFragmentCreate resolves the chat or user, requests
 * the joined communities and registers for chatInfoDidLoad; createView then builds the header,
 * list and floating action bar. didReceivedNotification refreshes a single list row when its chat
 * info arrives, or otherwise the whole adapter. createCommunity and setChatHidden first convert a
 * non-megagroup chat before editing it, and onFragmentDestroy removes the observer that
 * onFragmentCreate stored.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

import org.telegram.messenger.ChatObject;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_communities;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AvatarDrawable;
import org.telegram.ui.Components.LayoutHelper;

public final class CommunityChatsFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {
    public HeaderView headerView;
    public ChatRecyclerView listView;
    public TLRPC.Chat chat;
    public TLRPC.User user;
    public ColorPalette themeColors;
    public MessageHandler notificationObserver;
    public ArrayList joinedChats;
    public long dialogId;
    public FrameLayout container;

    @Override
    public final View createView(Context context) {
        this.setHasOwnBackground(!false);
        this.actionBar.setAddToContainer(false);
        this.actionBar.setAllowOverlayTitle(false);
        // The action bar is kept out of the fragment's own container (line above) and later added
        // to the custom container, so the list can scroll beneath it.
        this.actionBar.setBackButtonDrawable(new VectorIconDrawer(false));
        this.actionBar.setAllowOverlayTitle(true);
        this.actionBar.setActionBarMenuOnItemClick(new ActionBarMenuListener(this, (byte) 2));
        ColorPalette colorPalette = new ColorPalette();
        colorPalette.setColor(this.getThemedColor(Theme.actionBarColor));
        this.themeColors = colorPalette;
        ViewStateBuilder viewStateBuilder = new ViewStateBuilder(colorPalette, colorPalette, colorPalette);
        this.actionBar.setBackground(null);
        this.actionBar.Q(viewStateBuilder, ComponentStyles.sliderStyle(this.resourceProvider), false);
        this.actionBar.h1 = !false;
        this.container = new FrameLayout(context);
        ThemeUtils3.applyBackgroundColor(Theme.windowBackgroundColor, null, this.container);
        this.headerView = new HeaderView(context, this.resourceProvider);
        this.headerView.setTitle(LocaleController.getString(2131751383, null));
        // The subtitle has three cases: a user dialog, a channel, or any other chat, with the user
        // case checked first.
        this.headerView.setSubtitle(LocaleController.getString(this.user != null ? 2131751469 : ChatObject.isChannel(this.chat) ? 2131751468 : 2131751467, null));
        this.headerView.setTag(Integer.valueOf(-33024));
        if (this.user != null) {
            this.headerView.avatarView.setAvatar(this.user, new AvatarDrawable(0, this.user));
        } else if (this.chat != null) {
            this.headerView.avatarView.setAvatar(this.chat, new AvatarDrawable(this.chat));
        }
        // The same ChatLinkCallback type is used again for the alert in onLinkedChatClick.
        this.listView = new ChatRecyclerView(this, new CreateResultHandler(this, (byte) 0), new ChatLinkCallback(this), new TaggedAdapter(this, (byte) 5));
        // Padding is set from the insets in onInsets; with clipping off, rows can draw into the
        // padded area behind the action bar.
        this.listView.setClipToPadding(false);
        BaseSearchFragment adapter = this.listView.adapter;
        adapter.applyBackground = false;
        adapter.applyShadows = !false;

        this.listView.refresh();
        this.container.addView(this.listView, LayoutHelper.createFrame(-1.0f, -1));
        // Added after the list and with gravity 48 (top), so the action bar is drawn over the
        // list's top edge.
        this.container.addView(this.actionBar, LayoutHelper.createFrame(-1, -2, 48));
        return this.fragmentView = this.container;
    }

    @Override
    public final void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.chatInfoDidLoad) {
            TLRPC.ChatFull chatFull = (TLRPC.ChatFull) args[0];
            long chatId = chatFull.id;
            // list items are keyed by the hash of the chat id
            View view = this.listView.findViewByItemId((int) (chatId ^ chatId >>> 32));
            if (view instanceof SubLabelCell) {
                SubLabelCell cell = (SubLabelCell) view;
                ArrayList<TL_communities.CommunityPeer> linkedPeers = chatFull.linked_peers;
                // A null linked_peers list is counted as 0 chats, and the return skips the full
                // adapter update when one cell could be patched in place.
                cell.setSubLabel(LocaleController.formatPluralString(linkedPeers != null ? linkedPeers.size() : 0, "Chats"));
                return;
            }
            // Reached when the row for that chat is not currently bound to a SubLabelCell, so the
            // whole adapter is rebuilt instead.
            this.listView.adapter.update(false);
        }
    }

    @Override
    public final boolean isSupportEdgeToEdge() {
        return !false;
    }

    @Override
    public final boolean onFragmentCreate() {
        // With no argument the id is 0; the chat is looked up under the negated id and the user
        // under the id as given.
        this.dialogId = this.arguments.getLong("dialog_id", 0L);
        this.chat = this.getMessagesController().getChat(-this.dialogId);
        this.user = this.getMessagesController().getUser(this.dialogId);
        this.joinedChats = this.getMessagesController().joinedCommunities;
        MessagesController messagesController = this.getMessagesController();
        FragmentCallback callback = new FragmentCallback(this, (byte) 26);
        int classGuid = this.classGuid;
        TL_communities.TL_communities_getJoinedCommunities getJoinedCommunities = new TL_communities.TL_communities_getJoinedCommunities();
        int sendRequestTyped = messagesController.getConnectionsManager().sendRequestTyped(getJoinedCommunities, new EmptyRequestOptions((byte) 0), new CallbackDispatcher3(messagesController, callback, (byte) 0));
        // Binding to classGuid ties the request to this fragment's guid rather than leaving it
        // independent.
        messagesController.getConnectionsManager().bindRequestToGuid(sendRequestTyped, classGuid);
        NotificationCenter notificationCenter = this.getNotificationCenter();
        MessageHandler notificationObserver = new MessageHandler(notificationCenter, this);
        notificationObserver.addObserver(NotificationCenter.chatInfoDidLoad);
        // Kept in a field so onFragmentDestroy can unregister it; that method tolerates null and
        // clears the field after removing the observers.
        this.notificationObserver = notificationObserver;
        return super.onFragmentCreate();
    }

    @Override
    public final void onFragmentDestroy() {
        if (this.notificationObserver != null) {
            this.notificationObserver.removeObservers();
            this.notificationObserver = null;
        }
        super.onFragmentDestroy();
    }

    @Override
    public final void onInsets(int left, int top, int right, int bottom) {
        super.onInsets(left, top, right, bottom);
        // Only vertical insets are applied; left and right padding are forced to 0.
        this.listView.setPadding(0, top, 0, bottom);
    }

    @Override
    public final void onThemeColorsChanged() {
        super.onThemeColorsChanged();
        // Any exception while recoloring is logged and ends the method without rethrowing.
        try {
            ColorPalette themeColors = this.themeColors;
            if (themeColors != null) {
                themeColors.setColor(this.getThemedColor(Theme.actionBarColor));
            }
            View actionBar = this.actionBar;
            if (actionBar != null) {
                actionBar.invalidate();
            }
        } catch (Exception ex) {
            Logger2.error(ex);
            return;
        }
    }
    public CommunityChatsFragment(Bundle bundle) {
        super(bundle);

    }
    public final void createCommunity(String name, boolean hidden) {
        // chats that are not megagroups have to be converted first
        if (!ChatObject.isMegagroup(this.chat) && this.user == null) {
            final AlertDialog show = new AlertDialog(3, null, this.getParentActivity());
            // The progress dialog is shown with a 250 ms delay, and the callback receives the
            // dialog together with the name and hidden flag.
            show.showDelayed(250L);
            this.getMessagesController().convertToMegaGroup(this.getParentActivity(), -this.dialogId, this, new ActionCallback(this, show, name, hidden, (byte) 3), null);
            return;
        }
        MessagesController messagesController = this.getMessagesController();
        long dialogId = this.dialogId;
        CreateResultHandler communityResultHandler = new CreateResultHandler(this, (byte) 1);
        TL_communities.TL_communities_create tl_communities_create = new TL_communities.TL_communities_create();
        tl_communities_create.title = name;
        tl_communities_create.peer = messagesController.getInputPeer(dialogId);
        tl_communities_create.hidden = hidden;
        // The new community's title and hidden flag come straight from the arguments, with the
        // peer derived from the stored dialogId.
        messagesController.getConnectionsManager().sendRequestTypedAndProcessUpdates(tl_communities_create, new EmptyRequestOptions((byte) 0), new ResultHandler5(communityResultHandler, (byte) 20));
    }

    public final void setChatHidden(long chatId, boolean hide) {
        if (!ChatObject.isMegagroup(this.chat) && this.user == null) {
            final AlertDialog show = new AlertDialog(3, null, this.getParentActivity());
            show.showDelayed(250L);
            // Same conversion guard as createCommunity; the callback carries the target chatId and
            // hide flag.
            this.getMessagesController().convertToMegaGroup(this.getParentActivity(), -this.dialogId, this, new HiddenChatCallback(this, show, chatId, hide, (byte) 0), null);
            return;
        }
        final int currentAccount = this.currentAccount;
        final long parentChatId = -this.dialogId;
        // The id is negated twice, for example dialogId -100 gives parentChatId 100 and passes
        // -100, so editLinkedPeer receives the original dialogId.
        MessagesManager.getInstance(currentAccount).editLinkedPeer(-parentChatId, chatId, false, hide, new ChatVisibilityCallback(this, parentChatId, (byte) 1));
    }

    public final void onLinkedChatClick(final ItemHolder3 holder) {
        if (holder.id == 1) {
            // When this alert is shown the method does not return, so the object check below still
            // runs for the same holder.
            FileUtils.showAlert(this.getParentActivity(), this, LocaleController.getString(2131751442, null), null, LocaleController.getString(2131751443, null), null, Integer.MAX_VALUE, LocaleController.getString(2131751254, null), this.resourceProvider, new ChatLinkCallback(this));
        }
        final Object object = holder.object;
        if (object instanceof TLRPC.Chat) {
            final TLRPC.Chat communityChat;
            this.getMessagesController().getChat(-this.dialogId);
            // The dialog receives the tapped chat and this screen's dialogId; the callback gets
            // the same chat.
            this.showDialog(new LinkedChatDialog(this.getParentActivity(), communityChat = (TLRPC.Chat) object, this.dialogId, new ResultCallback30(this, communityChat, (byte) 7)));
        }
    }
}
