/*
 * Runs one ProfileActivity step chosen by the action byte given at construction.
 */
package unnamed;

import org.telegram.ui.ProfileActivity;

public final class ProfileActionRunnable implements Runnable {

    public final byte action;

    public final ProfileActivity activity;

    public ProfileActionRunnable(ProfileActivity activity, byte action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Actions 0, 1 and 2 all do the same thing: they call u3 with true.
        switch (this.action) {
            case 0:
                this.activity.u3(true);
                return;
            case 1:
                this.activity.u3(true);
                return;
            case 2:
                this.activity.u3(true);
                return;
            default:
                // Any other action works only when e0 is set. It sets state 14 on that sheet and
                // then calls u3 with false; otherwise it does nothing.
                ActionBarSheet sheet = this.activity.e0;
                if (sheet != null) {
                    sheet.setState(14);
                    this.activity.u3(false);
                    return;
                }
                return;
        }
    }
}
