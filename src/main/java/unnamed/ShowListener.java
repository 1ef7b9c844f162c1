/*
 * One listener class serves three dialog-shown actions, picked by the kind byte fixed at
 * construction, and target and payload are cast to the types that kind expects.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.voip.VoIPService;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BottomSheet;

public final class ShowListener implements DialogInterface.OnShowListener {
    public final byte kind;
    public final Object target;
    public final Object payload;

    public ShowListener(Object owner, Object payload, byte kind) {
        this.kind = kind;
        this.target = owner;
        this.payload = payload;
    }

    @Override
    public final void onShow(DialogInterface actDialog) {
        byte kind = this.kind;

        Object payload = this.payload;
        Object target = this.target;

        switch (kind) {
            // Kind 0 moves focus: the target view gives it up if there is one, and the payload
            // focus view takes it and shows the keyboard.
            case 0:
                View listener = (View) target;
                FocusView focusView = (FocusView) payload;

                if (listener != null) {
                    listener.clearFocus();
                }

                focusView.requestFocus();
                AndroidUtilities.showKeyboard(focusView);
                break;
            // Kind 1 tells the animated panel that the payload dialog has been shown.
            case 1:
                AnimatedPanel animatedPanel = (AnimatedPanel) target;
                AlertDialog menuDialog = (AlertDialog) payload;

                animatedPanel.onDialogShown(menuDialog);

                break;
            // Every other kind passes the bottom sheet, the integer payload and the shown dialog
            // to n1.
            default:
                VoIPService.n1((BottomSheet) target, (Integer) payload, actDialog);
                break;
        }
    }
}
