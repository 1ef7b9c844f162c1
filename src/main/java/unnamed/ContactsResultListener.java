/*
 * Routes an index change to the ContactsActivity, with the mode byte choosing the action: mode 0
 * sets p0 to whether the index is nonzero and calls m0(false) when it is, and any other mode hands
 * the index to t0.
 */
package unnamed;

import org.telegram.ui.ContactsActivity;

public final class ContactsResultListener
implements IndexListener2 {
    public final byte mode;
    public final ContactsActivity activity;

    public ContactsResultListener(ContactsActivity contactsActivity, byte b) {
        this.mode = b;
        this.activity = contactsActivity;
    }

    @Override
    public final void onIndexChanged(int n) {
        switch (this.mode) {
            case 0: {
                this.activity.p0 = n != 0;
                if (n != 0) {
                    this.activity.m0(false);
                }
                return;
            }
        }
        this.activity.t0(n);
    }
}
