/*
 * Handles clicks for a UsersSelectActivity, with the action chosen by the mode byte fixed at
 * construction.
 */
package unnamed;

import android.view.View;

import org.telegram.ui.UsersSelectActivity;

public final class UsersSelectClickListener implements View.OnClickListener {
    public final byte mode;
    public final UsersSelectActivity activity;

    public UsersSelectClickListener(UsersSelectActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        byte mode = this.mode;
        UsersSelectActivity activity = this.activity;
        // Mode 0 refocuses the field and shows the keyboard; any other mode calls d0().
        switch (mode) {
            case 0: {
                // Clearing focus first means the focus request takes effect even if activity.c
                // already held focus.
                activity.c.clearFocus();
                activity.c.requestFocus();
                InputUtils.showKeyboard(activity.c);
                return;
            }
        }
        activity.d0();
    }
}
