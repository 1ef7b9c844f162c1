package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.BulletinFactory;

/**
 * Shows a persistent titled bulletin on fragment, naming host's peer and the dialog whose id its only
 * caller passes as timestamp.
 * Both type values produce the same bulletin.
 */
public final class ShowAlertRunnable implements Runnable {
    public final byte type;
    public final GiftDepositHost host;
    public final ChatFragment3 fragment;
    public final long timestamp;

    public ShowAlertRunnable(GiftDepositHost host, ChatFragment3 fragment, long timestamp, byte type) {
        this.type = type;
        this.host = host;
        this.fragment = fragment;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        byte type = this.type;
        long timestamp = this.timestamp;
        ChatFragment3 fragment = this.fragment;
        GiftDepositHost host = this.host;
        switch (type) {
            case 0: {
                // Both names are read when run() executes, not when the runnable
                // is created.
                Bulletin bulletin = BulletinFactory.forFragment(fragment).createTitledBulletin(2131820637, LocaleController.getString(2131749032, null), AndroidUtilities.replaceTags(LocaleController.formatString(2131749033, null, null, host.getPeerName(), DialogObject.getPeerName(timestamp))));
                bulletin.persistent = true;
                bulletin.show();
                return;
            }
            default: {
                Bulletin bulletin = BulletinFactory.forFragment(fragment).createTitledBulletin(2131820637, LocaleController.getString(2131749032, null), AndroidUtilities.replaceTags(LocaleController.formatString(2131749033, null, null, host.getPeerName(), DialogObject.getPeerName(timestamp))));
                bulletin.persistent = true;
                bulletin.show();
                return;
            }
        }
    }
}
