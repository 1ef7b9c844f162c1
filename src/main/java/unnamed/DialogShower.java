/*
 * Shows, when run, the first dialog in a one-element array through the host fragment, after giving
 * it a cancel listener with the same request code. Mode 0 gives the listener mode 1, and every
 * other mode gives it mode 0. An empty slot shows nothing.
 */
package unnamed;

import org.telegram.ui.ActionBar.AlertDialog;

public final class DialogShower
implements Runnable
{
	public final byte mode;
	public final AlertDialog[] dialogs;
	public final DiscussionGroupFragment host;
	public final int requestCode;

	public DialogShower(DiscussionGroupFragment host, AlertDialog[] dialogs, int requestCode, byte mode)
	{
		this.mode = mode;
		this.host = host;
		this.dialogs = dialogs;
		this.requestCode = requestCode;
	}

	@Override
	public final void run()
	{
		byte mode = this.mode;
		int requestCode = this.requestCode;
		final AlertDialog[] dialogs = this.dialogs;
		final DiscussionGroupFragment host = this.host;
		switch (mode) {
			case 0:
				// The slot is read when run() executes, so a dialog stored in the array after
				// construction is still shown.
				if (dialogs[0] == null)
					break;
				dialogs[0].setOnCancelListener(new DialogCancelListener(host, requestCode, (byte) 1));
				host.showDialog(dialogs[0]);
				break;
			default:
				if (dialogs[0] == null)
					return;
				dialogs[0].setOnCancelListener(new DialogCancelListener(host, requestCode, (byte) 0));
				host.showDialog(dialogs[0]);
				break;
		}
	}
}
