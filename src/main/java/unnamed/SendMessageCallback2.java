/*
 * Handles a dialog button by sending the stored text to the current user's own dialog, then
 * posting a DispatchTask with code 26 to the UI thread.
 */
package unnamed;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.ui.ActionBar.AlertDialog;

public final class SendMessageCallback2 implements ChangeListener {
    public final SettingsItemHandler host;
    public final String text;

    public SendMessageCallback2(SettingsItemHandler host, String text) {
        this.host = host;
        this.text = text;
    }

    @Override
    public final void onClick(AlertDialog dialog, int paramInt) {
        ArrayList<String> arrayList = new ArrayList<>();
        String str = text;
        // The single text is wrapped in a list, and that list is passed twice to sendMessage.
        arrayList.add(str);
        SettingsItemHandler handler = host;
        SettingItemIds messagesController = handler.owner;
        // The sending helper is chosen for the account that the owning handler belongs to.
        SendMessagesHelper sendMessagesHelper = SendMessagesHelper.getInstance(SettingItemIds.accountOf(messagesController));
        // The current user's own id is used as the dialog id, so the message goes to that user's
        // own chat.
        long dialogId = messagesController.getUserConfig().getUserId();
        SendMessagesHelper.sendMessage(0, dialogId, 0L, 0L, 0L, sendMessagesHelper, null, null, null, null, null, null, null, null, null, null, arrayList, arrayList, null, null, null, null, null, false, false);
        AndroidUtilities.runOnUIThread(new DispatchTask(handler, str, false, (byte) 26));
    }
}
