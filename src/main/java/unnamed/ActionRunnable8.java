/*
 * Runnable that performs one per-account action on a single long value, chosen by the action byte.
 * The actions are opening a chat screen, sending a "/privacy" command, saving a recent-search row,
 * muting a dialog, or opening a privacy or chat-settings screen. Action 3 does not mute directly:
 * it posts a new instance with action 4 to the UI thread, and that instance checks and changes the
 * mute state. All three fields are final, so an instance always repeats the same action.
 */
package unnamed;

import android.os.Bundle;

import org.telegram.SQLite.SQLitePreparedStatement;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ChatObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.MuteChatReceiver;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.PrivacyControlActivity;

public final class ActionRunnable8 implements Runnable {
    /**
     * Selects the branch in run; any value other than 0 to 4 falls into the default branch.
     */
    public final byte action;
    public final int accountId;
    /**
     * A dialog or peer id; in the default branch a negative value stands for a chat whose id is
     * the negated value.
     */
    public final long value;

    public ActionRunnable8(int accountId, long value, byte action) {
        this.action = action;
        this.accountId = accountId;
        this.value = value;
    }

    /**
     * Sets the same fields as the other constructor with the first two parameters swapped, so both
     * (int, long, byte) and (long, int, byte) call sites build an identical runnable.
     */
    public ActionRunnable8(long value, int accountId, byte action) {
        this.action = action;
        this.value = value;
        this.accountId = accountId;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // Action 0 and the default branch do nothing when there is no current fragment to
                // present from.
                BaseFragment fragment = LaunchActivity.getLastFragment();
                if (fragment != null) {
                    fragment.presentFragment(ChatFragment3.create(this.accountId, this.value));
                    return;
                }
                return;
            case 1:
                // Sends the text "/privacy" to the dialog given by value; the remaining builder
                // arguments are fixed.
                SendMessagesHelper.getInstance(this.accountId).send(MessageBuilder5.build("/privacy", this.value, null, null, null, false, null, null, null, true, 0, 0, null, false));
                return;
            case 2:
                try {
                    // REPLACE INTO overwrites a row that conflicts on the table's unique key
                    // instead of failing.
                    SQLitePreparedStatement state = MessagesStorage.getInstance(this.accountId).database.executeFast("REPLACE INTO search_recent VALUES(?, ?)");
                    state.requery();
                    long dialogId = this.value;
                    state.bindLong(1, dialogId);
                    // Stores the current time in whole seconds; for example, 5,250 ms becomes 5.
                    state.bindInteger(2, (int) (System.currentTimeMillis() / 1000));
                    state.step();
                    state.dispose();
                    return;
                } catch (Exception e) {
                    Logger2.logException(e);
                    return;
                }
            case 3:
                int receiverState = MuteChatReceiver.initState;
                // The mute check and change happen in action 4, posted to the UI thread with the
                // same account and value.
                AndroidUtilities.runOnUIThread(new ActionRunnable8(this.accountId, this.value, (byte) 4));
                return;
            case 4:
                int receiverState2 = MuteChatReceiver.initState;
                // Only an unmuted dialog is changed; a dialog that is already muted keeps its
                // current notify mode.
                if (!MessagesController.getInstance(this.accountId).isDialogMuted(this.value, 0L, null)) {
                    MessagesController controller = MessagesController.getInstance(this.accountId);
                    long dialogId = this.value;
                    controller.setNotifyMode(dialogId, 3, 0L);
                    return;
                }
                return;
            default:
                BaseFragment fragment2 = LaunchActivity.getLastFragment();
                if (fragment2 != null) {
                    // Non-negative values open PrivacyControlActivity; negative values are chats,
                    // so -100 opens chat 100.
                    if (this.value >= 0) {
                        fragment2.presentFragment(new PrivacyControlActivity(10, false));
                    } else if (ChatObject.isChannel(MessagesController.getInstance(this.accountId).getChat(-this.value))) {
                        fragment2.presentFragment(new ChatFragment7(-this.value));
                    } else {
                        Bundle args = new Bundle();
                        args.putLong("chat_id", -this.value);
                        args.putInt("type", 3);
                        ChatInfoFragment fragment3 = new ChatInfoFragment(args);
                        fragment3.setChatInfo(MessagesController.getInstance(this.accountId).getChatInfo(-this.value));
                        fragment2.presentFragment(fragment3);
                    }
                }
                return;
        }
    }
}
