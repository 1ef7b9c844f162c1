/*
 * Listener bound to a UrlParser owner. On item changes it rebuilds the owner's users list from the
 * selected items. Its dialog callback opens the system app-details settings screen for this app.
 */
package unnamed;
import androidx.collection.LongSparseArray;

import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.AlertDialog;

public final class UserSearchCallback implements ItemsListener, ChangeListener {

	public final UrlParser owner;

	public UserSearchCallback(UrlParser b) {
		owner = b;
	}

	@Override
	public final void onItemsChanged(LongSparseArray callback, ArrayList selectedItems) {
		UrlParser parser = owner;
		ArrayList arrayList = parser.users;
		// While the owner is frozen, the users list is left as it is and the chat view is not
		// touched.
		if (!parser.frozen) {
			arrayList.clear();
			int index = 0;
			int size = selectedItems.size();
			while (index < size) {
				SelectionItem item = (SelectionItem) selectedItems.get(index);
				TLObject value = item.value;
				// Only User values that pass UrlParser.isValidUser are kept, so other selected
				// items are dropped.
				if (value instanceof TLRPC.User && UrlParser.isValidUser((TLRPC.User) value)) {
					arrayList.add((TLRPC.User) item.value);
				}
				index++;
			}
			ChatRecyclerView chatView = owner.chatView;
			if (chatView != null) {
				// After the rebuild, selection is turned on in the chat view when one exists.
				chatView.selectionDelegate.setSelectionActive(true);
			}
		}
	}

	@Override
	public final void openAppSettings(AlertDialog dialog, int which) {
		BaseFragment fragment = owner;
		try {
			Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
			intent.setData(Uri.parse("package:" + ApplicationLoader.applicationContext.getPackageName()));
			fragment.getParentActivity().startActivity(intent);
		} catch (Exception e) {
			Logger2.logException(e);
		}
	}
}
