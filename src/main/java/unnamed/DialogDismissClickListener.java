/*
 * Click listener that dismisses the ProgressDialog. For any switching_field other than 0, it also
 * tells the FileLoaderRegistry for the sheet's context to refresh.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import org.telegram.ui.ActionBar.BottomSheet;

public final class DialogDismissClickListener implements View.OnClickListener {

    public final byte switching_field;
    public final ProgressDialog dialog;

    public DialogDismissClickListener(ProgressDialog progressDialog, byte b) {
        this.switching_field = b;
        this.dialog = progressDialog;
    }

    @Override
    public final void onClick(View view) {
        byte b = this.switching_field;
        BottomSheet bottomSheet = this.dialog;
        switch (b) {
            case 0:
                bottomSheet.dismiss();
                return;
            default:
                bottomSheet.dismiss();
                // Dialog.getContext still returns the sheet's context after dismiss, so the lookup
                // can follow it.
                Context context = bottomSheet.getContext();
                FileLoaderRegistry.from(context).refresh();
                return;
        }
    }
}
