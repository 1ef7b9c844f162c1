/*
 * Lets the user pick one chat from those a ChatLoader holds and reports the pick through a
 * UserInfoCallback. When a chat is already chosen, a clear row reports null instead. The
 * constructor runs an Action5 task at once if the loader is already loaded, and otherwise queues
 * it on the loader. createView adds a hidden search field, buildSettingsItems turns the loader's
 * chats and searchQuery into rows, and onSettingClick acts on the clicked row's action or view
 * type. introShown links onSettingClick and onResume, so that coming back from the intro screens
 * clears the loader's loaded flag and queues another task.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.BuildFlags;
import org.telegram.messenger.ChatObject;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.RecyclerListView;

public final class ChannelPickerFragment extends DevSettingsFragment
{
    public final ChatLoader chatLoader;
    public ActionSearchItem searchField;
    public final UserInfoCallback selectionListener;
    public String searchQuery;
    public boolean introShown;
    /**
     * 0 means nothing is chosen, which hides the clear row.
     */
    public final long selectedChatId;

    public ChannelPickerFragment(ChatLoader aloader, long namedparameters, UserInfoCallback userinfocallback)
    {
        introShown = false;
        chatLoader = aloader;
        selectedChatId = namedparameters;
        selectionListener = userinfocallback;
        // This is a kind 0 task: it runs immediately when the loader already has its data, and is
        // otherwise left in pendingTasks.
        Action5 action5 = new Action5(this, (byte)0);
        if(aloader.loaded)
        {
            action5.run();
            return;
        }
        aloader.pendingTasks.add(action5);
    }

    @Override
    public final void buildSettingsItems(ArrayList arraylist, BaseSearchFragment connectionscontroller)
    {
        boolean empty = TextUtils.isEmpty(searchQuery);
        long chatId = selectedChatId;
        // The clear row (action 1) appears only when no search is active and a chat is already
        // selected. It is highlighted and followed by a separator.
        if(empty && chatId != 0L)
        {
            ItemHolder3 item = ItemHolder3.create(1, 2131232282, LocaleController.getString(2131750589, null));
            item.highlighted = true;
            arraylist.add(item);
            arraylist.add(ItemHolder3.separator(null));
        }
        if(TextUtils.isEmpty(searchQuery))
            ListUtils.addSection(2131750588, null, arraylist);
        ArrayList chats = chatLoader.chats;
        int size = chats.size();
        int count = 0;
        int index = 0;
        while(index < size)
        {
            Object obj = chats.get(index);
            index++;
            TLRPC.Chat chat = (TLRPC.Chat)obj;
            // Only non-null chats that fail ChatObject.isValid are listed; count includes them
            // before the search filter, so the empty state and search visibility use the
            // unfiltered total.
            if(chat != null && !ChatObject.isValid(chat))
            {
                count++;
                if(!TextUtils.isEmpty(searchQuery))
                {
                    // A chat matches if its lowercased title starts with the query, if
                    // StringFormat.containsWord(" ", query, title) is true, or if the
                    // AndroidUtilities.normalize forms give a prefix match or contain " " plus the
                    // query. For example, "news" matches "News Daily" by prefix.
                    String query = searchQuery.toLowerCase();
                    String s = AndroidUtilities.normalize(query);
                    String s1 = chat.title.toLowerCase();
                    String s2 = AndroidUtilities.normalize(s1);
                    if(!s1.startsWith(query) && !StringFormat.containsWord(" ", query, s1) && !s2.startsWith(s) && !s2.contains(" ".concat(s)))
                        continue;
                }
                long id = chat.id;
                ItemHolder3 item = new ItemHolder3(11);
                item.isChat = true;
                // The row stores the negated id, and onSettingClick negates it back before calling
                // getChatById.
                item.chatId = -id;
                item.setChecked(chatId == id);
                arraylist.add(item);
            }
        }
        // The empty-state row (action 2) appears only when no search is active and no chat passed
        // the validity check. A search with no hits shows no such row.
        if(TextUtils.isEmpty(searchQuery) && count == 0)
        {
            ItemHolder3 item = ItemHolder3.create(2, 2131232323, LocaleController.getString(2131750586, null));
            item.emptyState = true;
            arraylist.add(item);
        }
        arraylist.add(ItemHolder3.separator(null));
        ActionSearchItem actionsearchitem = searchField;
        if(actionsearchitem != null)
        {
            // 0 is View.VISIBLE and 8 is View.GONE, so the search field appears only when six or
            // more chats are listed. With 5 it stays hidden.
            actionsearchitem.setVisibility(count > 5 ? 0 : 8);
        }
    }

    @Override
    public final CharSequence getTitle()
    {
        return LocaleController.getString(2131750585, null);
    }

    @Override
    public final void onSettingClick(ItemHolder3 itemholder3, View view)
    {
        int i = itemholder3.action;
        UserInfoCallback userinfocallback = selectionListener;
        if(i == 1)
        {
            // The clear row reports null to the listener and then closes the picker.
            userinfocallback.onResult(null);
            finishFragment();
            return;
        }
        if(i == 2)
        {
            // This is set before navigating, so that onResume, on return, queues a kind 1 task on
            // the loader.
            introShown = true;
            SharedPreferences preferences = MessagesController.getMainSettings();
            boolean enabled = BuildFlags.enabled;
            // The "channel_intro" preference is false only on the first tap, which opens
            // IntroFragment and then records the flag. Later taps go straight to a ResponseHandler
            // whose "step" is 0.
            if(preferences.getBoolean("channel_intro", false))
            {
                Bundle bundle = ResourceUtils2.bundleWithInt(0, "step");
                presentFragment(new ResponseHandler(bundle));
                return;
            } else
            {
                presentFragment(new IntroFragment(0));
                preferences.edit().putBoolean("channel_intro", true).apply();
                return;
            }
        }
        if(itemholder3.viewType == 11)
        {
            // For a chat row, the fragment is finished first, and then the callback receives the
            // chat looked up by the restored positive id.
            finishFragment();
            userinfocallback.onResult(getMessagesController().getChatById(-itemholder3.chatId));
        }
    }

    @Override
    public final View createView(Context context)
    {
        PillTabLayout actionbar = simpleActionBar.getActionBar();
        getResourceProvider();
        ActionSearchItem item = actionbar.addItem(0, 2131232866);
        item.ensureSearchField();
        item.searchListener = new OnSearchListener(this, (byte)6);
        // The field is kept before super.createView so that buildSettingsItems can change its
        // visibility. It starts as GONE (8).
        searchField = item;
        item.setSearchFieldHint(LocaleController.getString(2131743993, null));
        searchField.setContentDescription(LocaleController.getString(2131743993, null));
        searchField.setVisibility(8);
        setHasOwnBackground(true);
        super.createView(context);
        listAdapter.setup();
        listAdapter.setSectionsDrawBackground(true);
        return fragmentView;
    }

    @Override
    public final boolean onSettingLongClick(ItemHolder3 itemholder3, View view)
    {
        return false;
    }

    @Override
    public final RecyclerListView getListViewForSimpleGlass()
    {
        return listAdapter;
    }

    @Override
    public final boolean isSupportEdgeToEdge()
    {
        return true;
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        if(introShown)
        {
            ChatLoader loader = chatLoader;
            // Marks the loader as not loaded and queues a kind 1 task. Resetting introShown limits
            // this to once per trip through the intro.
            loader.loaded = false;
            Action5 action5 = new Action5(this, (byte)1);
            loader.pendingTasks.add(action5);
            introShown = false;
        }
    }

    @Override
    public final boolean useSimpleActionBar()
    {
        return true;
    }
}
