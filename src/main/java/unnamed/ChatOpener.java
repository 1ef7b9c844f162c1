/*
 * Navigates from the owning ChatFragment3 to a screen for a dialog id. openChannelOrChat sends
 * communities to an AnimatedPanel and other dialogs to a new ChatFragment3; openChat opens a
 * ProfileActivity or, for a negative popup, passes a cached user to onUserSelected.
 */
package unnamed;

import android.os.Bundle;

import org.telegram.messenger.DialogObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ProfileActivity;

public final class ChatOpener implements pk2 {

	public final ChatFragment3 fragment;

	public ChatOpener(ChatFragment3 owner) {
		fragment = owner;
	}

	public final void openChannelOrChat(long did) {
		if (fragment.getMessagesController().isCommunity(did)) {
			Bundle args = new Bundle();
			args.putLong("community_id", -did);
			fragment.navigator.opened = true;
			fragment.presentFragment(new AnimatedPanel(args));
		} else {
			Bundle args = new Bundle();
			if (DialogObject.isEncryptedDialog(did)) {
				// The int cast keeps only the low 32 bits of the dialog id as the encrypted chat
				// id.
				args.putInt("enc_id", (int)(did & 0xffffffff));
			} else if (DialogObject.isUserDialog(did)) {
				args.putLong("user_id", did);
			} else {
				args.putLong("chat_id", -did);
			}
			if (Theme.showQuickBar) {
				args.putBoolean("show_quickBar", true);
			}
			// When canOpenChat refuses, nothing is presented and navigator.opened stays unchanged.
			if (!fragment.getMessagesController().canOpenChat(args, fragment, null, null)) {
				return;
			}
			fragment.navigator.opened = true;
			fragment.presentFragment(new ChatFragment3(args), Theme.replaceChatEnabled && Theme.replaceChatAllowed);
		}
	}

	public final void openChat(int popup, long did) {
		Bundle args = new Bundle();
		if (popup >= 0) {
			if (DialogObject.isEncryptedDialog(did)) {
				args.putInt("enc_id", (int)(did & 0xffffffff));
			} else if (DialogObject.isUserDialog(did)) {
				args.putLong("user_id", did);
			} else {
				args.putLong("chat_id", -did);
			}
			if (fragment.getMessagesController().canOpenChat(args, fragment, null, null)) {
				fragment.presentFragment(new ProfileActivity(args, null));
			}
		} else {
			TLRPC.User user = fragment.getMessagesController().getUser(did);
			// If getUser finds no user for a negative popup, the call does nothing.
			if (user != null) {
				fragment.onUserSelected(did, user);
			}
		}
	}
}
