/*
 * Runnable that, by mode, hides the keyboard for the owner's search view (mode 0) or shows it for
 * the edit text of the owner's input layout (any other mode).
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;

public final class ViewActionRunnable implements Runnable {
    public final byte mode;
    public final ChatItem2 owner;

    public ViewActionRunnable(ChatItem2 owner, byte mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        ChatItem2 owner = this.owner;
        switch (mode) {
            case 0:
                AndroidUtilities.hideKeyboard(owner.searchView);
                break;
            default:
                AndroidUtilities.showKeyboard(owner.inputLayout.getEditText());
                break;
        }

    }
}
