/*
 * Shows a chat's exported invite link as a list screen. onFragmentCreate subscribes to chat-info
 * notifications, asks the messages controller to load the full chat and fixes the row positions.
 * didReceivedNotification then takes the invite cached for this chat, or calls exportInvite to ask
 * the server for one when none is cached. The adapter is built with this fragment in createView
 * and is refreshed after each change. Every refresh is null-checked, so calls made before
 * createView do nothing.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashSet;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.EmptyTextProgressView;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;

public final class ChatInviteLinkFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {
    /**
     * Taken from the controller's exportedInvites map for chatId once chat info loads; when that
     * lookup gives null, an export request is sent instead.
     */
    public TLRPC.TL_chatInviteExported exportedInvite;
    public RecyclerListView listView;
    public EmptyTextProgressView loadingView;
    public boolean loading;
    /**
     * Notifications for any other chat are ignored by comparing against this value, and
     * exportInvite passes its negation to getInputPeer.
     */
    public long chatId;
    public InviteLinkAdapter adapter;
    /**
     * Row indexes are constants set in onFragmentCreate: link 2, revoke 3, share 4, header 5,
     * divider 6; indexes 0 and 1 get no field here.
     */
    public int rowLink;
    public int rowRevoke;
    public int rowShare;
    public int rowHeader;
    public int rowDivider;
    public boolean initialized;

    public ChatInviteLinkFragment(Bundle bundle) {
        super(bundle);
    }

    @Override
    public final boolean onFragmentCreate() {
        super.onFragmentCreate();

        // The observer is added before the load request so the matching chatInfoDidLoad is not
        // missed; onFragmentDestroy removes it again.
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.chatInfoDidLoad);
        getMessagesController().loadFullChat(classGuid, chatId, true);
        // Stays true until an invite is found in the cache; exportInvite sets it true again.
        loading = true;

        rowLink = 2;
        rowRevoke = 3;
        rowShare = 4;
        rowDivider = 6;
        rowHeader = 5;
        
        initialized = true;
        return true;
    }

    @Override
    public final void onFragmentDestroy() {
        super.onFragmentDestroy();

        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.chatInfoDidLoad);
    }

    @Override
    public final boolean useSimpleActionBar() {
        return true;
    }

    @Override
    public final View createView(Context context) {
        setHasOwnBackground(true);
        simpleActionBar.setBackButtonImage(2131231368);
        simpleActionBar.setTitle(LocaleController.getString(2131747957, null));
        simpleActionBar.setActionBarMenuOnItemClick(new ActionBarClickListener2(this, (byte) 29));

        adapter = new InviteLinkAdapter(this, context);

        FrameLayout layout = new FrameLayout(context);
        // The root layout becomes fragmentView, which is what this method returns.
        fragmentView = layout;
        layout.setBackgroundColor(Theme.useCustomTheme ? Theme.customBackgroundColor : Theme.getColor(null, Theme.key_windowBackgroundGray, false));
        
        // a custom theme takes its background color from the saved theme preferences
        SharedPreferences sharedPreferences = org.telegram.messenger.ApplicationLoader.applicationContext.getSharedPreferences("theme", Context.MODE_PRIVATE); 
        if (Theme.useCustomTheme) { 
            layout.setBackgroundColor(sharedPreferences.getInt("prefBGColor", 0xfff0f0f0));
        }

        loadingView = new EmptyTextProgressView(context, null);
        loadingView.showProgress();

        listView = new RecyclerListView(context, null);
        listView.applyListStyle();
        listView.setSectionsDrawBackground(true);
        listView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context, androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false));
        // With loadingView as the empty view, the progress indicator shows while the adapter has
        // no items.
        listView.setEmptyView(loadingView);
        listView.setVerticalScrollBarEnabled(false);
        layout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP | Gravity.LEFT));
        layout.addView(loadingView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP | Gravity.LEFT));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new OnItemClickListener(this, (byte) 5));

        return this.fragmentView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onResume can run before createView has made the adapter, hence the null check.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void didReceivedNotification(int id, int account, Object... args) {
        long chatId = this.chatId;
        if (id == NotificationCenter.chatInfoDidLoad) {
            long loadedChatId = ((TLRPC.ChatFull) args[0]).id;
            int loadedGuid = (Integer) args[1];
            // Both the chat id and classGuid must match, since another screen can load the same
            // chat under its own guid.
            if (loadedChatId == chatId && loadedGuid == classGuid) {
                exportedInvite = (TLRPC.TL_chatInviteExported) getMessagesController().exportedInvites.get(chatId);
                if (exportedInvite == null) {
                    // Example: if exportedInvites has no entry for chatId, a new export request is
                    // sent with false handed to its callback, and loading stays true.
                    exportInvite(false);
                } else {
                    loading = false;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public final void onThemeColorsChanged() {
        super.onThemeColorsChanged();
        // Failures while recoloring the progress bar are logged and never thrown.
        try {
            if (loadingView != null) {
                loadingView.setProgressBarColor(Theme.getColor(null, Theme.key_progressCircle, false));
            }
        } catch (Exception th) {
            Logger2.error(th);
        }
    }

    @Override
    public final boolean isSupportEdgeToEdge() {
        return true;
    }

    @Override
    public final RecyclerListView getListViewForSimpleGlass() {
        return listView;
    }

    @Override
    public final ArrayList getThemeDescriptions() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new ThemeDescription((View) loadingView, 2048, (Class[]) null, (Paint) null, (Drawable[]) null, (ThemeDescriptionDelegate) null, Theme.key_progressCircle));
        return arrayList;
    }

    @Override
    public final void addThemeColorKeys(HashSet set) {
        // Ten color keys are added on top of the ones the superclass adds.
        super.addThemeColorKeys(set);
        set.add(Theme.key_windowBackgroundWhiteBlackText);
        set.add(Theme.key_windowBackgroundWhiteGrayText);
        set.add(Theme.key_windowBackgroundGrayShadow);
        set.add(Theme.key_windowBackgroundWhiteRedText);
        set.add(Theme.key_listSelector);
        set.add(Theme.key_actionBarDefault);
        set.add(Theme.key_actionBarDefaultTitle);
        set.add(Theme.key_actionBarDefaultIcon);
        set.add(Theme.key_divider);
        set.add(Theme.key_windowBackgroundWhite);
    }
    
    /**
     * Marks the screen as loading, and sends messages.exportChatInvite for the chat's input peer
     * with z passed on to InviteExportCallback. It binds the request id to classGuid, the same
     * guid used to filter notifications, and refreshes the adapter if it exists.
     */
    public final void exportInvite(boolean z) {
        loading = true;
        TLRPC.TL_messages_exportChatInvite tL_messages_exportChatInvite = new TLRPC.TL_messages_exportChatInvite();
        tL_messages_exportChatInvite.peer = getMessagesController().getInputPeer(-chatId);
        int sendRequest = ConnectionsManager.getInstance(currentAccount).sendRequest(tL_messages_exportChatInvite, new InviteExportCallback(this, z, (byte) 5));
        ConnectionsManager.getInstance(currentAccount).bindRequestToGuid(sendRequest, classGuid);
        InviteLinkAdapter inviteLinkAdapter = adapter;
        if (inviteLinkAdapter != null) {
            inviteLinkAdapter.notifyDataSetChanged();
        }
    }
}
