/*
 * Shows a short bulletin in a bottom sheet's container, saying a message was not found; both
 * branches of run() do the same thing, so the action code does not change the result.
 */
package unnamed;

import android.widget.FrameLayout;

import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.Components.BulletinFactory;

public final class MessageNotFoundRunnable implements Runnable {

	public final byte action;
	public final ChatOwner host;

	public MessageNotFoundRunnable(ChatOwner host, byte action) {
		this.action = action;
		this.host = host;
	}

	@Override
	public final void run () {
		byte action = this.action;
		// The host is used as a BottomSheet, which supplies both the container the bulletin is
		// attached to and the resources provider it draws with.
		BottomSheet sheet = this.host;
		switch(action) {
			case 0: {
				FrameLayout container = sheet.container;
				RenderHost renderHost = sheet.resourcesProvider;
				// The text comes from a localized string looked up by resource id, and show()
				// displays the bulletin at once.
				new BulletinFactory(container, renderHost).makeText(LocaleController.formatString(2131741658, null, null, "CLIENT_MESSAGE_NOT_FOUND"), null).show();
				return;
			}
			default: {
				FrameLayout container = sheet.container;
				RenderHost renderHost = sheet.resourcesProvider;
				new BulletinFactory(container, renderHost).makeText(LocaleController.formatString(2131741658, null, null, "CLIENT_MESSAGE_NOT_FOUND"), null).show();
				return;
			}
		}
	}
}
