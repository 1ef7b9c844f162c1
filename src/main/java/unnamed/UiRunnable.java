package unnamed;

import org.telegram.messenger.AndroidUtilities;

/** Runs after the name screen has opened: focuses the first-name field and asks for the keyboard. */
public final class UiRunnable implements Runnable {
    public final EditNameFragment fragment;
    public final byte kind;

    public UiRunnable(EditNameFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (fragment.firstNameField != null) {
            fragment.firstNameField.requestFocus();
            AndroidUtilities.showKeyboard(fragment.firstNameField);
        }
    }
}
