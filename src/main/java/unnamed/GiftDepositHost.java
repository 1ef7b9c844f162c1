package unnamed;

import android.content.Context;

import org.telegram.messenger.DialogObject;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.Components.BulletinFactory;

/** The sheet that shows one gift of a dialog, with the account and the dialog it belongs to. */
public class GiftDepositHost extends BottomSheet {

    public final long dialogId;

    public GiftDepositHost(Context context, int currentAccount, long dialogId, RenderHost resourcesProvider, Object parent) {
        super(0, resourcesProvider, context, false);
        this.currentAccount = currentAccount;
        this.dialogId = dialogId;
    }

    /** Bulletins shown over the sheet. */
    public BulletinFactory getNotifications() {
        return new BulletinFactory(container, resourcesProvider);
    }

    public String getPeerName() {
        return DialogObject.getPeerName(currentAccount, dialogId);
    }
}
