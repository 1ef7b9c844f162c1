/*
 * Handles a click by leaving the host's chat, either through a leave alert when the host's
 * showAlert flag is set or directly through leaveChat, which is followed by a chat-left broadcast
 * and closing the host.
 */
package unnamed;

import android.view.View;

import org.telegram.messenger.NotificationCenter;

public final class ButtonClickListener2
        implements View.OnClickListener {

    public final SheetHost chatFragment;

    public ButtonClickListener2(SheetHost sheetHost) {
        this.chatFragment = sheetHost;
    }

    @Override
    public final void onClick(View view) {
        SheetHost sheetHost = this.chatFragment;
        if (sheetHost.showAlert) {
            // The chat id is passed negated here, while the direct leaveChat call below takes it
            // as stored.
            FileUtils.showLeaveAlert(sheetHost, -sheetHost.chatId, null, sheetHost.getChat(), null, false, sheetHost.dialogHost, new CallbackAction(this, (byte) 7), sheetHost.getResourceProvider());
            return;
        }
        sheetHost.getMessagesController().leaveChat(sheetHost.chatId, sheetHost.getUserConfig().getCurrentUser(), 0, null, sheetHost, false, new HostCallback(sheetHost, (byte) 4), new LeaveResultCallback(sheetHost));
        NotificationCenter.getGlobalInstance().postNotification(NotificationCenter.chatLeftNotification);
        sheetHost.finish(false);
    }
}
