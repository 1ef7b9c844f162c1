package unnamed;

import android.os.Bundle;

import org.telegram.ui.ActionBar.BaseFragment;

/**
 * The topics screen of a forum chat: the fragment that a forum chat opens in, built from the
 * chat's arguments ("chat_id") like the other chat screens.
 */
public class SheetHost extends BaseFragment {

    /** The forum chat's id. */
    public final long chatId;

    public SheetHost(Bundle args) {
        super(args);
        chatId = args != null ? args.getLong("chat_id") : 0;
    }

    public static int currentAccountOf(SheetHost fragment) {
        return fragment.currentAccount;
    }

    public static int accountIdOf(SheetHost fragment) {
        return fragment.currentAccount;
    }
}
