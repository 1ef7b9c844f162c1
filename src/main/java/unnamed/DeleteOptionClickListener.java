/*
 * Handles clicks on a delete-option checkbox. It toggles a shared boolean, shows the new state on
 * the CheckBoxCell and saves it to the mainconfig preferences. The key is deleteForAll when a chat
 * was given and deleteForUser when chat is null.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Cells.CheckBoxCell;

public final class DeleteOptionClickListener implements View.OnClickListener {

	public final byte mode;
	public final boolean[] flag;
	public final TLRPC.Chat chat;

	public DeleteOptionClickListener(boolean[] flag, TLRPC.Chat chat, byte mode) {
		this.mode = mode;
		this.flag = flag;
		this.chat = chat;
	}

	@Override
	public void onClick(View view) {
		// Both branches run the same steps, so the mode value does not change what a click does.
		switch (this.mode) {
			case 0:
				boolean[] flagArray = this.flag;
				TLRPC.Chat chatContainer = this.chat;

				// flag[0] is flipped in place, so the caller holding the same array sees the new
				// value. The view must be a CheckBoxCell, or the cast throws.
				boolean isChecked = flagArray[0] ^= true; // toggle
				((CheckBoxCell) view).setChecked(isChecked, true);
				// Writes flagArray[0] after the toggle, so the stored value matches isChecked.
				// apply() commits in memory at once and writes to disk asynchronously.
				ApplicationLoader.applicationContext
					.getSharedPreferences("mainconfig", Context.MODE_PRIVATE)
					.edit()
					.putBoolean((chatContainer != null) ? "deleteForAll" : "deleteForUser", flagArray[0]).apply();
				break;
			default:
				flagArray = this.flag;
				chatContainer = this.chat;

				isChecked = flagArray[0] ^= true; // toggle
				((CheckBoxCell) view).setChecked(isChecked, true);
				ApplicationLoader.applicationContext
					.getSharedPreferences("mainconfig", Context.MODE_PRIVATE)
					.edit()
					.putBoolean((chatContainer != null) ? "deleteForAll" : "deleteForUser", flagArray[0]).apply();
				break;
		}
	}
}
