package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.messenger.R;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;

/**
 * The topics screen of a forum chat: the fragment that a forum chat opens in, built from the
 * chat's arguments ("chat_id") like the other chat screens, under the chat's title.
 */
public class SheetHost extends BaseFragment {

    /** The forum chat's id. */
    public final long chatId;
    public TLRPC.Chat currentChat;

    public SheetHost(Bundle args) {
        super(args);
        chatId = args != null ? args.getLong("chat_id") : 0;
    }

    @Override
    public boolean onFragmentCreate() {
        currentChat = getMessagesController().getChat(chatId);
        if (currentChat == null) {
            // Nothing known about the chat: there is no screen to show.
            return false;
        }
        return super.onFragmentCreate();
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(currentChat.title);
        FrameLayout contentView = new FrameLayout(context);
        contentView.setBackgroundColor(getThemedColor(Theme.key_windowBackgroundGray));
        fragmentView = contentView;
        return fragmentView;
    }

    public static int currentAccountOf(SheetHost fragment) {
        return fragment.currentAccount;
    }

    public static int accountIdOf(SheetHost fragment) {
        return fragment.currentAccount;
    }
}
