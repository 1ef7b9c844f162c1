/*
 * Runs one of two steps on a PhoneEntryView, chosen by type. Type 0 formats the pending user's
 * phone with a "+" prefix, makes that user current and posts a type 1 task to the UI thread. Any
 * other type writes the stored formattedPhone into the phone field. The steps pass data through
 * the view, so type 1 shows whatever type 0 stored last.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;

public final class DelayedPhoneTask implements Runnable {
    public final byte type;
    public final PhoneEntryView target;

    public DelayedPhoneTask(PhoneEntryView view, byte type) {
        this.type = type;
        this.target = view;
    }

    @Override
    public final void run() {
        byte type = this.type;
        PhoneEntryView view = this.target;
        switch (type) {
            case 0:
                // Formats the pending phone number, then applies it on the UI thread
                if (view.pendingUser != null) {
                    PhoneFormatter phoneFormatter = PhoneFormatter.getInstance();
                    view.formattedPhone = MiscUtils.formatWithPrefix(new StringBuilder("+"), view.pendingUser.phone, phoneFormatter);
                    view.currentUser = view.pendingUser;
                    AndroidUtilities.runOnUIThread(new DelayedPhoneTask(view, (byte) 1));
                }
                // A null pendingUser does nothing and posts no follow-up task.
                return;
            default:
                view.phoneField.setPhone(view.formattedPhone, false);
                return;
        }
    }
}
