/*
 * Runnable that performs one of three dialog actions on a MessagesController, chosen by opCode.
 * Code 0 acts only when findMessage returns null. The dialog is then cleared if the controller's
 * copy has top_message 0. If the controller has no copy, a LoadTask is posted on the storage queue
 * with a code-2 task of this class as its follow-up. Code 1 asks dialogUpdater to update the
 * dialog, and every other code clears it.
 */
package unnamed;

import org.telegram.messenger.BuildFlags;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.tgnet.TLRPC;

public final class DialogCheckTask implements Runnable
{
	public final byte opCode;
	public final MessagesController accountController;
	public final TLRPC.Dialog dialog;

	public DialogCheckTask(
		MessagesController accountController, TLRPC.Dialog dialog, byte opCode)
	{
		this.opCode = opCode;
		this.accountController = accountController;
		this.dialog = dialog;
	}

	@Override
	public final void run()
	{
		switch (this.opCode)
		{
		case 0:
		{
			if (BuildFlags.logsEnabled)
			{
				DebugLog.log("checkLastDialogMessage for " + this.dialog.id +
					" has not message");
			}
			if (this.accountController.getMediaDataController()
				.findMessage(this.dialog.id, 0L) == null)
			{
				TLRPC.Dialog currentDialog =
					(TLRPC.Dialog) this.accountController.dialogsById.get(this.dialog.id);
				if (currentDialog == null)
				{
					if (BuildFlags.logsEnabled)
					{
						DebugLog.log("checkLastDialogMessage for " + this.dialog.id +
							" current dialog not found");
					}
					MessagesStorage messagesStorage = this.accountController.getMessagesStorage();
					long dialogId = this.dialog.id;
					// Code 2 falls into the default branch, so this follow-up clears the dialog
					// whenever it is run.
					DialogCheckTask retryTask = new DialogCheckTask(this.accountController, this.dialog, (byte) 2);
					messagesStorage.storageQueue.post(new LoadTask(messagesStorage, dialogId, retryTask, (byte) 21));
				}
				else
				{
					if (BuildFlags.logsEnabled)
					{
						StringBuilder b
							= new StringBuilder("checkLastDialogMessage for ")
							.append(this.dialog.id)
							.append(" current dialog top message ");
						LogHelper.appendAndLog(currentDialog.top_message, b);
					}
					if (currentDialog.top_message == 0)
					{
						// Same clearDialog arguments as the default branch: 3, this dialog's id
						// and false.
						this.accountController.clearDialog(3, this.dialog.id, false);
					}
				}
			}
			break;
		}
		case 1:
			this.accountController.dialogUpdater.update(this.dialog.id);
			break;
		default:
			this.accountController.clearDialog(3, this.dialog.id, false);
			break;
		}
	}
}
