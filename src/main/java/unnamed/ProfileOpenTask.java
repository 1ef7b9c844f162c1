/*
 * Opens a screen from a fragment for a dialog id; which screen depends on the constructor used,
 * since the (fragment, id) form sets kind 0 and the (id, fragment) form sets kind 1.
 */
package unnamed;

import android.os.Bundle;

import org.telegram.ui.ProfileActivity;
import org.telegram.ui.ActionBar.BaseFragment;

public final class ProfileOpenTask implements Runnable {
    public final /* synthetic */ byte kind;
    public final /* synthetic */ BaseFragment fragment;
    public final /* synthetic */ long dialogId;

    public /* synthetic */ ProfileOpenTask(long dialogId, BaseFragment fragment) {
        kind = 1;
        this.dialogId = dialogId;
        this.fragment = fragment;
    }

    public /* synthetic */ ProfileOpenTask(BaseFragment fragment, long dialogId) {
        kind = 0;
        this.fragment = fragment;
        this.dialogId = dialogId;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        BaseFragment fragment = this.fragment;
        long dialogId = this.dialogId;
        switch (kind) {
            case 0:
                // Kind 0 negates the id to look up the chat, so it expects a negative dialog id;
                // e.g. -123 looks up chat 123.
                fragment.presentFragment(ExpandableRow.createFragment(fragment.getMessagesController().getChat(Long.valueOf(-dialogId)), true));
                return;
            default:
                Bundle args = new Bundle();
                // Ids of zero or more open a user profile, and negative ids open a chat profile
                // with the sign removed; both set my_profile and open_gifts.
                if (dialogId >= 0L) {
                    args.putLong("user_id", dialogId);
                } else {
                    args.putLong("chat_id", -dialogId);
                }
                args.putBoolean("my_profile", true);
                args.putBoolean("open_gifts", true);
                fragment.presentFragment(new ProfileActivity(args, null));
                return;
        }
    }
}
