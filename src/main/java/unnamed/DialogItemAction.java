package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.AlertDialog;

/**
 * Handles a pick in a session sheet's item list; the kind byte picks the job.
 */
public final class DialogItemAction implements ChangeListener {
    public final byte kind;
    public final SessionSettingsDialog dialog;
    public final String text;

    public DialogItemAction(SessionSettingsDialog dialog, String text, byte kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.text = text;
    }

    @Override
    public final void onClick(AlertDialog alertDialog, int which) {
        switch (kind) {
            case 12:
                // the list's only item is "Copy": the text goes to the clipboard
                AndroidUtilities.addToClipboard(text);
                break;
            default:
                // no caller shows what the other kinds do
                break;
        }
    }
}
