/*
 * Acts on an index chosen for a TL_dialog held with its MessagesController. -1 may open the dialog
 * for dialogId, 0 does nothing, and any other value becomes the dialog's folder_id.
 */
package unnamed;

import org.telegram.messenger.DialogObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.TLRPC;

public final class DialogFolderCallback implements IndexListener2 {
  public final MessagesController owner;
  public final TLRPC.TL_dialog dialog;
  public final int index;
  public final long dialogId;

  public DialogFolderCallback(MessagesController account, TLRPC.TL_dialog dialog, int index, long dialogId) {
    this.owner = account;
    this.dialog = dialog;
    this.index = index;
    this.dialogId = dialogId;
  }

  @Override
  public final void onIndexChanged(int folder_id) {
    MessagesController accountController = this.owner;
    // -1 opens the dialog, but only when index is positive and DialogObject.isReserved returns
    // false for dialogId.
    if (folder_id == -1) {
      if (this.index <= 0) {
        return;
      }
      long dialogId = this.dialogId;
      if (!DialogObject.isReserved(dialogId)) {
        accountController.openDialog(accountController.lookupDialog(dialogId), 0L);
      }
      return;
    }
    // For a non-zero value, folder_id is written on the dialog first. reloadDialogs(null) then
    // runs, and dialogsUpdated is posted with TRUE after that, so the new folder is set before
    // either step.
    if (folder_id != 0) {
      this.dialog.folder_id = folder_id;
      accountController.reloadDialogs(null);
      accountController.getNotificationCenter().postNotificationName(NotificationCenter.dialogsUpdated, Boolean.TRUE);
    }
  }
}
