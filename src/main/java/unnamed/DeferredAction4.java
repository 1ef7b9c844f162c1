/*
 * Runs one of several deferred actions, chosen by kind, against a target cast as the class comment
 * describes. value and flag mean different things in each case: an index, a count, an id or a tab,
 * and a direction, a mode or a match key. Cases 1, 2 and 5 update UI or server state. Case 3 logs
 * an analytics event, and cases 4 and the default clear pending bookkeeping.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.BuildFlags;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.BulletinFactory;

/**
 * target's type depends on kind. It is ItemConfig for 0, ChatFragment5 for 1, MessagesController
 * for 2, Activity for 3, SendMessagesHelper for 4, ProfileTabsController for 5, and AccountInstance
 * for any other kind.
 */
public final class DeferredAction4 implements Runnable {
	public final byte kind;
	public final Object target;
	public final int value;
	public final boolean flag;

	/**
	 * The first two constructors differ only in the order of flag and value, and the caller passes
	 * kind. The third fixes kind to 3.
	 */
	public DeferredAction4(Object target, int value, boolean flag, byte kind) {
		this.kind = kind;
		this.target = target;
		this.value = value;
		this.flag = flag;
	}

	public DeferredAction4(Object target, boolean flag, int value, byte kind) {
		this.kind = kind;
		this.target = target;
		this.flag = flag;
		this.value = value;
	}

	public DeferredAction4(boolean flag, int value, Activity activity) {
		this.kind = (byte) 3;
		this.flag = flag;
		this.value = value;
		this.target = activity;
	}

	@Override
	public final void run() {
		switch (this.kind) {
			case (byte) 0: {
				ItemConfig config = (ItemConfig) this.target;
				Callback10 callback = config.callback;
				// value indexes config.entries, so it must be within that array's range.
				byte type = config.entries[this.value].info.type;
				StateSnapshot snapshot = callback.snapshot();
				callback.dispatch(snapshot, 1033, new SnapshotEvent(snapshot, this.value, type, this.flag));
				return;
			}
			case 1: {
				BulletinFactory builder = BulletinFactory.of((ChatFragment5) this.target);
				String text;
				int iconRes;
				// flag picks the added or the removed plural string and its icon. value is the
				// chat count.
				if (this.flag) {
					text = LocaleController.formatPluralString(this.value, "FolderLinkAddedChats");
					iconRes = 2131820634;
				} else {
					text = LocaleController.formatPluralString(this.value, "FolderLinkRemovedChats");
					iconRes = 2131820635;
				}

				Bulletin bulletin = builder.createSimpleBulletin(iconRes, text, LocaleController.getString(2131749911, null));
				// Shown for 5000 ms.
				bulletin.duration = 5000;
				bulletin.show();
				break;
			}
			case 2: {
				MessagesController controller = (MessagesController) this.target;

				for(int i = 0; i < controller.pendingItems.size(); ++i) {
					if (((DialogState)controller.pendingItems.get(i)).id == this.value) {
						controller.pendingItems.remove(i);
						// Removal shifts the next item into slot i, so i steps back to check that
						// slot again. With ids [5, 5, 7] and value 5, both 5s are removed and [7]
						// is left.
						--i;
					}
				}

				// The cache is cleared so that it is rebuilt. A second notification is posted only
				// when flag is set.
				controller.cachedState = null;
				controller.cachedIds.clear();
				NotificationCenter notificationCenter = controller.getNotificationCenter();
				int filtersUpdated = NotificationCenter.filtersUpdated;
				notificationCenter.postNotificationName(185);
				if (this.flag) {
					notificationCenter = controller.getNotificationCenter();
					int dialogsUpdated = NotificationCenter.dialogsUpdated;
					notificationCenter.postNotificationName(3);
				}
				break;
			}
			case 3: {
				Activity activity = (Activity)this.target;
				Bundle bundle = new Bundle();
				bundle.putString("versionCode", "" + AppInfo.getVersionCode());
				bundle.putString("version", BuildFlags.versionName);
				bundle.putBoolean("installed", this.flag);
				bundle.putInt("clicked", PlusSettings.dialogClicks);
				bundle.putInt("type", this.value);
				bundle.putString("link", PlusSettings.dialogLink);
				FirebaseAnalytics.getInstance(activity).logEvent("onPlusDialogClick", bundle);
				break;
			}
			case 4: {
				HashMap states = ((SendMessagesHelper) this.target).pendingStates;
				Boolean state = (Boolean)states.get(this.value);
				// The entry is removed only when its stored Boolean equals flag. A missing entry
				// or a different value leaves the map as it is.
				if (state != null && state == this.flag) {
					states.remove(Integer.valueOf(this.value));
				}
				break;
			}
			case 5: {
				ActionBarSheet sheet = ((ProfileTabsController)this.target).sheet;
				BaseFragment fragment = sheet.fragment;
				// Without a fragment there is no controller or connection, so nothing is sent.
				if (fragment == null) {
					return;
				}

				TLObject request;
				if (this.flag) {
					TLRPC.TL_channels_setMainProfileTab channelRequest = new TLRPC.TL_channels_setMainProfileTab();
					request = channelRequest;
					channelRequest.tab = ActionBarSheet.toProfileTab(this.value, true);
					channelRequest.channel = fragment.getMessagesController().getInputChannel(sheet.chatInfo.id);
					// The local chat or user info gets its flag bit and main_tab before the
					// request is sent, and the request has no response callback. The tabs then
					// redraw from this local state.
					sheet.chatInfo.flags2 |= 4194304;
					sheet.chatInfo.main_tab = channelRequest.tab;
				} else {
					TLRPC.TL_account_setMainProfileTab accountRequest = new TLRPC.TL_account_setMainProfileTab();
					request = accountRequest;
					accountRequest.tab = ActionBarSheet.toProfileTab(this.value, true);
					if (sheet.userInfo != null) {
						sheet.userInfo.flags2 |= 1048576;
						sheet.userInfo.main_tab = accountRequest.tab;
						fragment.getMessagesStorage().updateUserInfo(sheet.userInfo, true);
					}
				}

				fragment.getConnectionsManager().sendRequest(request, null);
				sheet.updateTabs(true);
				break;
			}
			default: {
				AccountInstance instance = (AccountInstance)this.target;
				// Only when flag is set: remove removes and returns the callback registered under
				// value, so that callback runs at most once.
				if (this.flag) {
					instance.pendingIds.remove(this.value);
					Runnable callback = (Runnable)instance.callbacks.remove(Integer.valueOf(this.value));
					if (callback != null) {
						callback.run();
					}
				}
			}
		}
	}
}
