/*
 * Handles a yes/no answer for one dialog of one account. On true it saves the price under a key
 * built from the dialog id in the account's main config, and records the current time in
 * paidTimestamps for that dialog. The payload is disposed either way.
 */
package unnamed;

import android.content.SharedPreferences;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;

public final class PaidMessagePriceCallback implements Acceptor {
    public final int currentAccount;
    public final long dialogId;
    public final long price;
    public final MessagePayload payload;

    public PaidMessagePriceCallback(int i, long j, long j2, MessagePayload messagePayload) {
        this.currentAccount = i;
        this.dialogId = j;
        this.price = j2;
        this.payload = messagePayload;
    }

    @Override
    public final void accept(Object obj) {
        // The argument must be a Boolean; null or any other type throws before the payload is
        // disposed.
        if (((Boolean) obj).booleanValue()) {
            int i = this.currentAccount;
            SharedPreferences.Editor editor = MessagesController.getInstance(i).mainConfig.edit();
            editor.putLong(ActionNames.buildKey(this.dialogId, "ask_paid_message_", "_price"), this.price).apply();
            AccountInstance.getAccount(i, false).paidTimestamps.put(this.dialogId, System.currentTimeMillis());
        }
        AndroidUtilities.dispose(this.payload);
    }
}
