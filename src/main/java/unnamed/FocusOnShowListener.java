package unnamed;
import org.telegram.messenger.AndroidUtilities;

import org.telegram.messenger.AndroidUtilities;
import android.content.DialogInterface;
import android.view.View;

public final class FocusOnShowListener implements DialogInterface.OnShowListener {

    public final byte mode;
    public final TextBuffer view;

    /**
     * Both branches below are identical, so every mode requests focus on the view before showing
     * the keyboard.
     */
    public FocusOnShowListener(TextBuffer view, byte mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        switch (mode) {
            case 0:
                view.requestFocus();
                AndroidUtilities.showKeyboard(view);
                break;
            default:
                view.requestFocus();
                AndroidUtilities.showKeyboard(view);
                break;
        }
    }
}
