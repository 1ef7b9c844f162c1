/*
 * Dialog click handler that maps the tapped row to an action code from actions. Code 0 copies
 * value to the clipboard and shows a copied bulletin, code 1 opens the profile's user, and any
 * other code does nothing.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.ProfileActivity;

public final class ProfileCopyDialogListener implements DialogInterface.OnClickListener {
    public final ProfileLongClickListener host;
    public final ArrayList actions;
    public final long value;

    public ProfileCopyDialogListener(ProfileLongClickListener host, ArrayList actions, long value) {
        this.host = host;
        this.actions = actions;
        this.value = value;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ProfileActivity profile = this.host.activity;
        // which must be a valid index into actions; an out-of-range row throws.
        int action = ((Integer)actions.get(which)).intValue();
        if (action == 0) {
            AndroidUtilities.addToClipboard("" + value);
            BulletinFactory.create(profile).setMessage(LocaleController.getString(2131742026, "TextCopied")).show();
        } else if (action == 1) {
            // Looks up the profile's own userId, not value.
            profile.showUser(profile.getMessagesController().getUser(profile.userId));
        }
    }
}
