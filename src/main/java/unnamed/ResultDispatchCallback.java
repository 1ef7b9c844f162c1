/*
 * Acceptor that routes a result to SettingsFragment2 by mode: 0 hands an Acceptor to
 * handleAcceptor, 1 handles a string outcome, any other mode hands a Boolean to
 * handleBooleanResult. The value is cast unchecked, so its type must match the mode.
 */
package unnamed;

import org.telegram.messenger.LocaleController;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.BulletinFactory;

public final class ResultDispatchCallback implements Acceptor {
    public final byte mode;
    public final SettingsFragment2 owner;
 
    public ResultDispatchCallback(SettingsFragment2 owner, byte mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void accept(Object value) {
        byte mode = this.mode;
        SettingsFragment2 owner = this.owner;
        switch(mode) {
            case 0:
                owner.handleAcceptor((Acceptor) value);
                break;
            case 1:
                String failed = (String) value;
                // A non-null string is taken as a failure message and shown as text; null means
                // success, which shows a five-second bulletin and sets the config preference to
                // true.
                if (failed != null) {
                    BulletinFactory.forFragment(owner).showText(failed, false);
                } else {
                    Bulletin bulletin = BulletinFactory.forFragment(owner).createBulletin(2131820598, LocaleController.getString(2131740829, null), LocaleController.getString(2131740827, null));
                    bulletin.duration = 5000;
                    bulletin.show();
                    owner.config.preference.setValue(true);
                }
                break;
            default:
                owner.handleBooleanResult((Boolean) value);
        }

    }
}
