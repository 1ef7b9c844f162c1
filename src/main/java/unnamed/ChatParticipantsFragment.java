/*
 * Shows a group's member list in a fragment with a simple action bar and edge-to-edge support.
 * onFragmentCreate resolves the chat from chatId. createView builds a full-size FrameLayout
 * holding a ChatParticipantsView, which is wired to this fragment, a ListenerAdapter and a
 * TaggedCallback, each tagged with a type byte. The same list view is handed out for the simple
 * glass effect, so that getter returns null until createView has run.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;

public final class ChatParticipantsFragment extends BaseFragment {
    /**
     * onFragmentCreate passes the negation of this value to getChat, so it holds the chat id with
     * the opposite sign: -123 looks up chat 123.
     */
    public long chatId;
    public ChatParticipantsView listView;
    public TLRPC.Chat chat;
    public PasswordRequestCallback actionBarMenu;
    public boolean isSearching;
    public boolean isAdmin;
    public boolean isLoading;

    public ChatParticipantsFragment(Bundle args) {
        super(args);
    }

    @Override
    public final View createView(Context context) {
        setHasOwnBackground(true);
        simpleActionBar.setBackButtonImage(R.drawable.ic_ab_back);
        // Menu item clicks go to a MenuItemListener of type 18 bound to this fragment.
        simpleActionBar.setActionBarMenuOnItemClick(new MenuItemListener(this, (byte) 18));
        simpleActionBar.setTitle(LocaleController.getString(R.string.GroupMembers, null));
        ViewGroup fl = new FrameLayout(context);
        // The view gets this fragment, a ListenerAdapter of type 28, a TaggedCallback of type 13,
        // null and type 0. It is initialized and set to draw section backgrounds before it joins
        // the layout.
        listView = new ChatParticipantsView(this, new ListenerAdapter(this, (byte) 28), new TaggedCallback(this, (byte) 13), null, (byte) 0);
        listView.initialize();
        listView.setSectionsDrawBackground(true);
        // Width and height -1 mean match parent and gravity 119 is Gravity.FILL, so the list
        // covers the whole frame.
        fl.addView(listView, LayoutHelper.createFrame(-1, -1, 119));
        return fragmentView = fl;
    }

    @Override
    public final boolean isSupportEdgeToEdge() {
        return true;
    }
    @Override
    public final boolean useSimpleActionBar() {
        return true;
    }

    @Override
    public final RecyclerListView getListViewForSimpleGlass() {
        return this.listView;
    }

    @Override
    public final boolean onFragmentCreate() {
        this.chat = this.getMessagesController().getChat(-this.chatId);
        return super.onFragmentCreate();
    }
}
