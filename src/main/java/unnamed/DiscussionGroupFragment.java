/*
 * Screen for the discussion group linked to a channel, or for the channel linked to a group.
 * onFragmentCreate registers three notification observers and onFragmentDestroy removes the same
 * three. Chat-info updates flow through didReceivedNotification into refreshLinkedChat and
 * updateRows, which rebuild the row indices that GroupsAdapter reads. showLinkConfirmDialog may
 * first load the full chat and wait for its update before showing. setDiscussionGroup sends the
 * link request. onGroupLinked and unlinkDiscussionGroup rewrite chatFull.linked_chat_id locally
 * and repost CHAT_FULL_UPDATED. chatId, chatFull, isChannel and linkedChats are shared by all of
 * these methods.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ChatObject;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AvatarDrawable;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;

public final class DiscussionGroupFragment
        extends BaseFragment
        implements NotificationCenter.NotificationCenterDelegate {

    public RecyclerListView listView;
    public EmptyTextView emptyView;
    public ActionSearchItem searchItem;
    /**
     * Number of rows the adapter shows. updateRows starts it at 1, so position 0 never receives
     * any of the named row indices below.
     */
    public int  rowCount;

    public TLRPC.Chat     currentChat;
    public GroupsAdapter adapter;
    public Dispatcher2 chatsAdapter;

    public ChatSwipeAction joinSettingsView;

    /**
     * Row positions assigned by updateRows. A value of -1 means the row is absent from the current
     * layout.
     */
    public int linkedChatRow;
    public int descriptionRow;
    public int groupsRow;
    public int actionRow;
    public int separatorRow;
    public int adminRightsRow;
    public int unlinkRow;

    public boolean isChannel;
    public TLRPC.ChatFull chatFull;
    public long chatId;

    public boolean searching;
    public boolean loadingGroups;
    /**
     * When set, notification updates leave the matching toggle in joinSettingsView unchanged.
     */
    public boolean joinRequestHidden;
    public boolean joinToSendHidden;
    /**
     * Makes sure refreshLinkedChat sends the groups-for-discussion request at most once for this
     * fragment instance.
     */
    public boolean groupsRequested;
    /**
     * Together with the two cached colors, lets updateThemeColors skip its walk over the list's
     * views when neither status color has changed since the last pass.
     */
    public boolean themeCacheValid;
    public int cachedStatusColor;
    public int cachedOnlineColor;

    public AlertDialog progressDialog;
    /**
     * Chat whose full info showLinkConfirmDialog is waiting for. didReceivedNotification reopens
     * the dialog when that info arrives, then clears this field.
     */
    public TLRPC.Chat linkedChat;
    /**
     * Chats listed as rows. When a link exists, refreshLinkedChat leaves at most that one chat, at
     * index 0.
     */
    public ArrayList linkedChats;

    public DiscussionGroupFragment(Bundle bundle) {
        super(bundle);
    }

    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();
        // Each observer added here has a matching removal in onFragmentDestroy. Without it,
        // notifications would keep arriving after the fragment is destroyed.
        getNotificationCenter().addObserver(this, NotificationCenter.CHAT_FULL_UPDATED);
        getNotificationCenter().addObserver(this, 2);
        getNotificationCenter().addObserver(this, NotificationCenter.CHAT_DELETED);
        // refreshLinkedChat reads chatFull without a null check, so chatFull must already be set
        // when the fragment is created.
        refreshLinkedChat();
        return true;
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        getNotificationCenter().removeObserver(this, NotificationCenter.CHAT_FULL_UPDATED);
        getNotificationCenter().removeObserver(this, 2);
        getNotificationCenter().removeObserver(this, NotificationCenter.CHAT_DELETED);
    }

    @Override
    public boolean useSimpleActionBar() {
        return true;
    }

    @Override
    public boolean isSupportEdgeToEdge() {
        return true;
    }

    @Override
    public View createView(Context context) {
        setHasOwnBackground(true);
        // A freshly created view always starts outside search mode.
        searching = false;
        simpleActionBar.setBackButtonImage(R.drawable.ic_ab_back);
        simpleActionBar.setTitle(LocaleController.getString(R.string.DiscussionGroup, null));
        simpleActionBar.setActionBarMenuOnItemClick(new ActionBarClickListener2(this, (byte) 27));
        final ActionSearchItem item = simpleActionBar.getMenu().addItem(0, R.drawable.ic_ab_search);
        item.prepare();
        item.searchListener = new OnSearchListener(this, (byte) 4);
        searchItem = item;
        searchItem.setSearchFieldHint(LocaleController.getString(R.string.Search, null));

        // chatsAdapter takes this fragment and the context. It is built before the list, which
        // receives GroupsAdapter instead.
        chatsAdapter = new Dispatcher2(this, context);

        fragmentView = new FrameLayout(context);
        if (Theme.useCustomColors) {
            fragmentView.setBackgroundColor(Theme.customBackgroundColor);
        }
        FrameLayout frameLayout = (FrameLayout) fragmentView;

        emptyView = new EmptyTextView(context, null);
        emptyView.init();
        emptyView.setText(LocaleController.getString(R.string.NoResult, null));

        listView = new RecyclerListView(context, null);
        listView.init();
        listView.setSectionsDrawBackground(true);
        // The list shows emptyView whenever its adapter reports no items.
        listView.setEmptyView(emptyView);
        listView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        listView.setAdapter(adapter = new GroupsAdapter(this, context));
        // The scrollbar moves to the left edge for right-to-left locales.
        listView.setVerticalScrollbarPosition(LocaleController.isRTL ? RecyclerView.SCROLLBAR_POSITION_LEFT : RecyclerView.SCROLLBAR_POSITION_RIGHT);
        frameLayout.addView(listView, LayoutHelper.createFrame(-1.0F, -1));
        frameLayout.addView(emptyView, LayoutHelper.createFrame(-1.0F, -1));
        listView.setOnItemClickListener(new ItemClickListener(this, (byte) 11));

        // Rows are computed after the adapter is attached, so the notifyDataSetChanged inside
        // updateRows reaches the new list.
        updateRows();
        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // adapter stays null until createView runs, so a resume before the view exists skips the
        // refresh.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onThemeColorsChanged() {
        // Any exception from refreshing theme colors is logged, not thrown to the caller.
        try {
            super.onThemeColorsChanged();
            updateThemeColors();
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    @Override
    public RecyclerListView getListViewForSimpleGlass() {
        return listView;
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.CHAT_FULL_UPDATED) {
            TLRPC.ChatFull full = (TLRPC.ChatFull) args[0];
            // An update for this fragment's own chat replaces chatFull and rebuilds both the
            // linked list and the rows.
            if (full.id == chatId) {
                chatFull = full;
                refreshLinkedChat();
                updateRows();
            } else if (linkedChat != null && full.id == linkedChat.id) {
                try {
                    progressDialog.dismiss();
                } catch (Throwable ignored) {
                }
                progressDialog = null;
                showLinkConfirmDialog(linkedChat, false);
                // Clearing linkedChat stops later updates for the same chat from reopening the
                // dialog.
                linkedChat = null;
            }
        } else if (id == 2) {
            // For notification 2, args[0] is a bit mask. Only when bit 0x2000 is set are the chats
            // re-fetched from MessagesController.
            int mask = (Integer) args[0];
            if ((mask & 0x2000) != 0 && currentChat != null) {
                TLRPC.Chat chat = getMessagesController().getChat(currentChat.id);
                if (chat != null) {
                    currentChat = chat;
                }
                if (linkedChats.size() > 0) {
                    TLRPC.Chat chat2 = getMessagesController().getChat(((TLRPC.Chat) linkedChats.get(0)).id);
                    if (chat2 != null) {
                        linkedChats.set(0, chat2);
                    }
                }
                // For a channel, the join toggles belong to the linked group at index 0. For a
                // group, they belong to currentChat itself.
                TLRPC.Chat fullChat = null;
                if (isChannel) {
                    if (linkedChats.size() > 0) {
                        fullChat = ((TLRPC.Chat) linkedChats.get(0));
                    }
                } else {
                    fullChat = currentChat;
                }
                if (fullChat != null && joinSettingsView != null) {
                    if (!joinRequestHidden) {
                        joinSettingsView.setJoinRequest(fullChat.join_request);
                    }
                    if (!joinToSendHidden) {
                        joinSettingsView.setJoinToSend(fullChat.join_to_send);
                    }
                }
            }
        } else if (id == NotificationCenter.CHAT_DELETED) {
            long chatId = (Long) args[0];
            // The notification carries a negated id. For example, with chatId 100 a payload of
            // -100 matches.
            if (-this.chatId == chatId) {
                // If this fragment is on top, it closes normally. Otherwise it is removed from the
                // stack without being shown.
                if (parentLayout != null && parentLayout.getLastFragment() == this) {
                    finishFragment();
                } else {
                    removeSelfFromStack();
                }
            }
        }
    }

    @Override
    public void addThemeColorKeys(HashSet themeColorKeys) {
        // Adds the color keys this screen uses to the set that the superclass collects.
        super.addThemeColorKeys(themeColorKeys);
        themeColorKeys.add(Theme.R6);
        themeColorKeys.add(Theme.Q6);
        themeColorKeys.add(Theme.I6);
        themeColorKeys.add(Theme.windowTextKey);
        themeColorKeys.add(Theme.C9);
        themeColorKeys.add(Theme.q8);
        themeColorKeys.add(Theme.p8);
        themeColorKeys.add(Theme.o8);
        themeColorKeys.add(Theme.n8);
        themeColorKeys.add(Theme.m8);
        themeColorKeys.add(Theme.l8);
        themeColorKeys.add(Theme.k8);
        themeColorKeys.add(Theme.f8);
        themeColorKeys.add(Theme.X6);
        themeColorKeys.add(Theme.x7);
        themeColorKeys.add(Theme.z7);
        themeColorKeys.add(Theme.E6);
        themeColorKeys.add(Theme.P8);
        themeColorKeys.add(Theme.W8);
        themeColorKeys.add(Theme.actionBarItemsColorKey);
        themeColorKeys.add(Theme.O8);
    }

    @Override
    public ArrayList getThemeDescriptions() {
        ArrayList arrayList = new ArrayList<>();
        ThemeColorCallback themeDelegate = new ThemeColorCallback(this, (byte) 0);
        // Binds the statusColor and statusOnlineColor fields of UserCell2 rows to their theme
        // keys. themeDelegate receives the callback when colors change.
        arrayList.add(new ThemeDescription(listView, 0, new Class[]{UserCell2.class}, new String[]{"statusColor"}, null, themeDelegate, Theme.keyStatusColor));
        arrayList.add(new ThemeDescription(listView, 0, new Class[]{UserCell2.class}, new String[]{"statusOnlineColor"}, null, themeDelegate, Theme.keyStatusOnlineColor));

        return arrayList;
    }

    public void setDiscussionGroup(TLRPC.Chat chat, FinishCallback callback) {
        // A null chat is ignored.
        if (chat == null) {
            return;
        }
        // A chat that is not a channel first goes through checkCanLink. DispatchingCallback2 then
        // continues with the same callback, and this method returns without sending anything.
        if (!ChatObject.isChannel(chat)) {
            getMessagesController().checkCanLink(getParentActivity(), chat.id, this, new DispatchingCallback2(this, callback, (byte) 11), null);
            return;
        }
        // A one-element array lets the request callback and the delayed DialogShower share the
        // dialog slot and clear it for each other.
        AlertDialog[] progressDialog = new AlertDialog[1];
        // A progress dialog is created only when there is no callback. With a callback, the slot
        // starts as null.
        progressDialog[0] = callback == null ? new AlertDialog(3,null, getParentActivity()) : null;

        TLRPC.TL_channels_setDiscussionGroup req = new TLRPC.TL_channels_setDiscussionGroup();
        req.broadcast = MessagesController.getInputChannel(currentChat);
        req.group = MessagesController.getInputChannel(chat);
        // requestId is passed to DialogShower together with the shared dialog slot.
        int requestId = getConnectionsManager().sendRequest(req, new UserFullCallback(this, progressDialog, chat, callback, (byte) 3), ConnectionsManager.RequestFlagInvokeAfter);
        // DialogShower runs 500 ms after the request is sent.
        AndroidUtilities.runOnUIThread(new DialogShower(this, progressDialog, requestId, (byte) 1), 500);
    }

    public void updateThemeColors() {
        try {
            // The list is null before createView runs, so there is nothing to recolor yet.
            if (listView == null) {
                return;
            }
            int statusColor = Theme.getColor(null, Theme.keyStatusColor, false);
            int onlineColor = Theme.getColor(null, Theme.keyStatusOnlineColor, false);
            // If the cache is valid and both colors match the previous pass, the method returns.
            // For example, repeated theme callbacks with the same palette do no view work.
            if (themeCacheValid && statusColor == cachedStatusColor && onlineColor == cachedOnlineColor) {
                return;
            }
            themeCacheValid = true;
            cachedStatusColor = statusColor;
            cachedOnlineColor = onlineColor;
            int count;
            View child;
            // Four passes cover visible, hidden, cached and attached-scrap children. Cells that
            // are not on screen get the new colors before they are reused.
            for (int a = 0; a < 4; a++) {
                if (a == 0) {
                    count = listView.getChildCount();
                } else if (a == 1) {
                    count = listView.getHiddenChildCount();
                } else if (a == 2) {
                    count = listView.getCachedChildCount();
                } else {
                    count = listView.getAttachedScrapChildCount();
                }
                for (int b = 0; b < count; b++) {
                    if (a == 0) {
                        child = listView.getChildAt(b);
                    } else if (a == 1) {
                        child = listView.getHiddenChildAt(b);
                    } else if (a == 2) {
                        child = listView.getCachedChildAt(b);
                    } else {
                        child = listView.getAttachedScrapChildAt(b);
                    }
                    if (child instanceof UserCell2) {
                        ((UserCell2) child).setStatusColors(statusColor, onlineColor);
                        // Cells outside the visible set also get their status alpha reset to 0.
                        if (a != 0) {
                            ((UserCell2) child).setStatusAlpha(0);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    public void refreshLinkedChat() {
        // With an existing link, the list is reduced to that one chat, but only if
        // MessagesController has it cached. Search is then hidden because there is nothing to
        // filter.
        if (chatFull.linked_chat_id != 0) {
            linkedChats.clear();
            TLRPC.Chat linkedChat = getMessagesController().getChat(chatFull.linked_chat_id);
            if (linkedChat != null) {
                linkedChats.add(linkedChat);
            }
            if (searchItem != null) {
                searchItem.setVisibility(View.GONE);
            }
        }
        // The candidate groups are fetched only for a channel that has no link yet, and only the
        // first time this runs.
        if (!groupsRequested && isChannel && chatFull.linked_chat_id == 0) {
            groupsRequested = true;
            TLRPC.TL_channels_getGroupsForDiscussion req = new TLRPC.TL_channels_getGroupsForDiscussion();
            getConnectionsManager().sendRequest(req, new RequestResponseHandler3(this, (byte) 14));
        }
    }

    public void showLinkConfirmDialog(TLRPC.Chat chat, boolean waitForFull) {
        TLRPC.ChatFull chatFull = getMessagesController().getChatFull(chat.id);
        // If no full info is cached, waitForFull decides what happens. If true, the method loads
        // it, remembers the chat in linkedChat, creates a progress dialog and schedules
        // DiscussionRunnable after 500 ms. If false, it returns silently. The result arrives later
        // through CHAT_FULL_UPDATED.
        if (chatFull == null) {
            if (waitForFull) {
                getMessagesController().loadFullChat(0, chat.id, true);
                linkedChat = chat;
                progressDialog = new AlertDialog(3, null, getParentActivity());
                AndroidUtilities.runOnUIThread(new DiscussionRunnable(this, (byte) 0), 500);
            }
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());

        final TextView textView = new TextView(getParentActivity());
        ThemeUtils3.applyTextColor(textView, Theme.keyDialogTextColor, null);
        if (Theme.useCustomColors) {
            textView.setTextColor(Theme.customTextColor);
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP);
        String linkMessage;
        // A private target chat uses the public-private alert. A public target uses the public
        // alert when currentChat is also public, and the private alert otherwise. Both chat titles
        // are formatted in.
        if (!ChatObject.isPublic(chat)) {
            linkMessage = LocaleController.formatString(R.string.DiscussionLinkGroupPublicPrivateAlert, "DiscussionLinkGroupPublicPrivateAlert", null, chat.title, currentChat.title);
        } else {
            if (ChatObject.isPublic(currentChat)) {
                linkMessage = LocaleController.formatString(R.string.DiscussionLinkGroupPublicAlert, "DiscussionLinkGroupPublicAlert", null, chat.title, currentChat.title);
            } else {
                linkMessage = LocaleController.formatString(R.string.DiscussionLinkGroupPrivateAlert, "DiscussionLinkGroupPrivateAlert", null, chat.title, currentChat.title);
            }
        }
        String historyText;
        // When the group hides its earlier history, an extra paragraph about that is appended
        // after a blank line.
        if (chatFull.hidden_prehistory) {
            historyText = linkMessage + "\n\n" + LocaleController.getString(R.string.DiscussionLinkGroupAlertHistory, null);
        } else {
            historyText = linkMessage;
        }
        // replaceTags turns the markup tags in the localized text into styled spans.
        textView.setText(AndroidUtilities.replaceTags(historyText));

        FrameLayout frameLayout = new FrameLayout(getParentActivity());
        builder.setView(frameLayout);

        AvatarDrawable avatarDrawable = new AvatarDrawable((RenderHost) null);
        avatarDrawable.setTextSize(AndroidUtilities.dp(12));
        BackupImageView imageView = new BackupImageView(getParentActivity());
        imageView.setRoundRadius(AndroidUtilities.dp(20));
        // 40 dp round avatar placed at the start edge, whose side depends on text direction.
        frameLayout.addView(imageView, LayoutHelper.createFrame(40, 40.0f, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, 22, 5, 22, 0));

        TextView nameTextView = new TextView(getParentActivity());
        ViewUtils2.styleText(nameTextView, Theme.keyDialogNameColor, null, 1, 20);
        nameTextView.setLines(1);
        nameTextView.setMaxLines(1);
        nameTextView.setSingleLine(true);
        nameTextView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        nameTextView.setEllipsize(TextUtils.TruncateAt.END);
        nameTextView.setText(chat.title);
        // The margins swap for right-to-left text, keeping 76 dp on the avatar side so the name
        // sits next to the 40 dp avatar.
        frameLayout.addView(nameTextView, LayoutHelper.createFrame(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRTL ? 21 : 76, 11, LocaleController.isRTL ? 76 : 21, 0));
        frameLayout.addView(textView, LayoutHelper.createFrame(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, 24, 57, 24, 9));

        avatarDrawable.setChat(chat);
        imageView.setAvatar(chat, avatarDrawable);

        final TLRPC.ChatFull finalChatFull = chatFull;
        final TLRPC.Chat finalChat = chat;
        // The positive button receives the full info and chat captured when the dialog was built.
        builder.setPositiveButton(LocaleController.getString(R.string.LinkGroup, null), new MultiTaskCallback(this, finalChatFull, finalChat, (byte) 3));
        builder.setNegativeButton(LocaleController.getString(R.string.Cancel, null), null);
        showDialog(builder.dialog);
    }

    public void updateRows() {
        // If currentChat is missing from MessagesController, the method returns and leaves all row
        // fields unchanged.
        currentChat = getMessagesController().getChat(chatId);
        if (currentChat == null) {
            return;
        }
        linkedChatRow = -1;
        descriptionRow = -1;
        groupsRow = -1;
        actionRow = -1;
        separatorRow = -1;
        adminRightsRow = -1;
        unlinkRow = -1;
        // Example for a channel with no link and 3 candidate chats. linkedChatRow is 1 and
        // descriptionRow is 2, the first chat row. rowCount becomes 5, groupsRow is 5,
        // separatorRow is 5, and rowCount ends at 6.
        rowCount = 1;
        if (isChannel) {
            if (chatFull.linked_chat_id == 0) {
                linkedChatRow = rowCount++;
            }
            descriptionRow = rowCount;
            rowCount += linkedChats.size();
            groupsRow = rowCount;
            if (chatFull.linked_chat_id != 0) {
                linkedChatRow = rowCount++;
            }
        } else {
            descriptionRow = rowCount;

            // For a group, the chat rows start at 1, and the linked-chat row comes right after
            // them at groupsRow.
            rowCount += linkedChats.size();
            groupsRow = rowCount;
            linkedChatRow = rowCount++;
        }
        separatorRow = rowCount++;
        TLRPC.Chat chat = null;
        // Only one chat decides whether the admin-rights row appears. For a channel, that is the
        // linked group, and only when a link exists. For a group, it is currentChat.
        if (isChannel) {
            if (linkedChats.size() > 0 && chatFull.linked_chat_id != 0) {
                chat = ((TLRPC.Chat) linkedChats.get(0));
            }
        } else {
            chat = currentChat;
        }
        if (chat != null) {
            // The row needs a chat that is not public, or a channel screen. The user must also be
            // the chat's creator or hold ban_users admin rights.
            if (!ChatObject.isPublic(chat) || isChannel) {
                if (chat.creator) {
                    adminRightsRow = rowCount++;
                } else if (chat.admin_rights != null && chat.admin_rights.ban_users) {
                    adminRightsRow = rowCount++;
                }
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (searchItem != null) {
            // Search appears only when there are more than 10 chats. For example, 11 chats show it
            // and 10 hide it.
            searchItem.setVisibility(linkedChats.size() <= 10 ? View.GONE : View.VISIBLE);
        }
    }

    public void unlinkDiscussionGroup(AlertDialog[] progressDialog) {
        try {
            // dismiss may throw if the dialog's window is already gone, and that is ignored.
            progressDialog[0].dismiss();
        } catch (Throwable ignored) {

        }
        progressDialog[0] = null;
        // Clearing the id locally and reposting CHAT_FULL_UPDATED sends this fragment's own
        // handler through refreshLinkedChat and updateRows. Other listeners see the unlink as
        // well.
        chatFull.linked_chat_id = 0;
        NotificationCenter.getInstance(currentAccount).postNotification(NotificationCenter.CHAT_FULL_UPDATED, chatFull, 0, false, false);
        // DiscussionRunnable mode 2 runs one second later.
        AndroidUtilities.runOnUIThread(new DiscussionRunnable(this, (byte) 2), 1000);
        // Unlinking from the group side closes the screen. A channel stays open on its rebuilt
        // list.
        if (!isChannel) {
            finishFragment();
        }
    }

    public void cancelRequest(int requestId) {
        // Cancels the request with this id on the current account's ConnectionsManager.
        // cancelPendingRequest does the same.
        ConnectionsManager.getInstance(currentAccount).cancelRequest(requestId, true);
    }

    public void onGroupLinked(AlertDialog[] progressDialog, TLRPC.Chat chat, FinishCallback callback) {
        AlertDialog dialog = progressDialog[0];
        // The slot can be null here, because setDiscussionGroup creates no dialog when a callback
        // is given.
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Throwable ignored) {
            }
            progressDialog[0] = null;
        }
        // Records the new link locally and reposts it, so this fragment and other listeners
        // rebuild from the updated chatFull.
        chatFull.linked_chat_id = chat.id;
        NotificationCenter.getInstance(currentAccount).postNotification(NotificationCenter.CHAT_FULL_UPDATED, chatFull, 0, false, false);
        AndroidUtilities.runOnUIThread(new DiscussionRunnable(this, (byte) 1), 1000);
        // With a callback, this fragment leaves the stack quietly and the callback finishes its
        // own fragment. Otherwise this fragment finishes itself.
        if (callback != null) {
            removeSelfFromStack();
            callback.finishFragment();
        } else {
            finishFragment();
        }
    }

    public void cancelPendingRequest(int requestId) {
        ConnectionsManager.getInstance(currentAccount).cancelRequest(requestId, true);
    }
}
