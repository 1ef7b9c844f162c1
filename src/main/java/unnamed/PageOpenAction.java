/*
 * Keeps the six constructor values and, on a dialog click, picks one message and hands it to the
 * SendMessagesHelper for the stored account.
 */
package unnamed;

import org.telegram.messenger.MessageObject;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.ui.ActionBar.AlertDialog;

/**
 * Click listener that opens a message through the account's SendMessagesHelper, using the values
 * captured when it was built.
 */
public final class PageOpenAction implements ChangeListener {
    public final ItemsSource itemsSource;
    public final int account;
    public final org.telegram.ui.ActionBar.BaseFragment dialog;
    public final int baseIndex;
    public final int offset;
    public final MessageObject fallbackMessage;

    public PageOpenAction(ItemsSource itemsSource, int account, org.telegram.ui.ActionBar.BaseFragment actionBarDialog, int baseIndex, int offset, MessageObject messageObject) {
        this.itemsSource = itemsSource;
        this.account = account;
        this.dialog = actionBarDialog;
        this.baseIndex = baseIndex;
        this.offset = offset;
        this.fallbackMessage = messageObject;
    }

    @Override
    public final void onClick(AlertDialog alertDialogBase, int which) {
        ItemsSource itemsSource = this.itemsSource;
        int account = this.account;
        org.telegram.ui.ActionBar.BaseFragment actionBarDialog = this.dialog;
        int baseIndex = this.baseIndex;
        int offset = this.offset;
        SendMessagesHelper accountContext;
        MessageObject message;
        // A null source or an empty message list falls back to the message captured at
        // construction; otherwise the first message in the list is used.
        if (itemsSource == null || itemsSource.messages.isEmpty()) {
            accountContext = SendMessagesHelper.getInstance(account);
            message = this.fallbackMessage;
        } else {
            accountContext = SendMessagesHelper.getInstance(account);
            message = (MessageObject) itemsSource.messages.get(0);
        }
        // The third argument is baseIndex plus offset, and the fourth is offset alone. For
        // example, baseIndex 3 and offset 2 pass 5 and 2.
        accountContext.openMessage(message, actionBarDialog, baseIndex + offset, offset);
    }
}
