/*
 * Run from a dialog, each kind updates the cached UserFull in place, sends the server request with
 * a ProfileRequestCallback, refreshes the profile screen and writes the user info to storage. The
 * screen therefore changes before the server replies.
 */
package unnamed;

import android.graphics.RectF;

import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ProfileActivity;

// Dialog action that removes a profile field: kind 0 clears the birthday,
// any other kind clears the personal channel.
public final class ProfileClearAction implements ChangeListener {

    public final byte kind;
    public final ProfileActivity signalName;
    public final TLRPC.UserFull value;

    public ProfileClearAction(ProfileActivity signalName, TLRPC.UserFull value, byte kind) {
        this.kind = kind;
        this.signalName = signalName;
        this.value = value;
    }

    @Override
    public final void execute(AlertDialog dialog, int index) {
        switch (kind) {
            case 0: {
                RectF rect = ProfileActivity.tempRect;
                // The request is sent with no birthday set on it.
                TL_account.updateBirthday request = new TL_account.updateBirthday();
                this.value.birthday = null;
                // Bit 0x20 of flags2 is cleared together with the birthday field.
                this.value.flags2 &= ~0x20;
                // reloadBirthdays is called before the server request is even sent.
                this.signalName.getMessagesController().reloadBirthdays();
                // The birthday branch uses callback kind 3, and the channel branch uses kind 1.
                this.signalName.getConnectionsManager().sendRequest(request, new ProfileRequestCallback(this.signalName, (byte) 3));
                this.signalName.updateProfileData(false, false);
                this.signalName.getMessagesStorage().updateUserInfo(this.value, false);
                break;
            }
            default: {
                RectF rect = ProfileActivity.tempRect;
                TL_account.updatePersonalChannel request = new TL_account.updatePersonalChannel();
                // An empty input channel is sent. Locally the channel id, the message and bit 0x40
                // of flags2 are cleared.
                request.channel = new TLRPC.TL_inputChannelEmpty();
                this.value.personal_channel_id = 0L;
                this.value.personal_channel_message = 0;
                this.value.flags2 &= ~0x40;
                this.signalName.getConnectionsManager().sendRequest(request, new ProfileRequestCallback(this.signalName, (byte) 1));
                this.signalName.updateProfileData(false, false);
                this.signalName.getMessagesStorage().updateUserInfo(this.value, false);
                break;
            }
        }
    }
}
