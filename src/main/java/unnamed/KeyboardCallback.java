package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.AlertDialog;

/**
 * Routes three callback interfaces to one ListFooter. It reports whether the footer dialog's
 * keyboard is open, resets the footer offset on a toggle while the footer is inactive, and
 * dismisses the dialog on cancel.
 */
public final class KeyboardCallback implements ChangeListener, OnToggleListener, ValueMapper2 {
    public final ListFooter footer;

    public KeyboardCallback(ListFooter chromeVisibilityController) {
        this.footer = chromeVisibilityController;
    }

    @Override
    public final Object apply3(Object obj) {
        // A keyboard height of at least 20dp counts as shown; the result is boxed to Boolean.
        return this.footer.dialog.keyboardLayout.getKeyboardHeight() >= AndroidUtilities.dp(20.0f);
    }

    @Override
    public final void onToggle(boolean z) {
        ListFooter chromeVisibilityController = this.footer;
        if (!chromeVisibilityController.isActive()) {
            chromeVisibilityController.offset.setValue(0.0f);
        }
    }

    @Override
    public final void onCancel(AlertDialog cpv, int i) {
        this.footer.dialog.dismiss();
    }
}
