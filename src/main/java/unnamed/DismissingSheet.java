/*
 * A dialog that reports its own closing to the controller it was created for.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;

public final class DismissingSheet extends ActionBarDialog {
    public final ChatFragment3 parentController;

    public DismissingSheet(ChatFragment3 parentController,
            org.telegram.ui.ActionBar.BaseFragment dialog,
            Activity activity,
            RenderHost resourceProvider,
            ArrayList menuItems) {
        super(dialog, activity, resourceProvider, menuItems);
        this.parentController = parentController;
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        ChatFragment3 parentController = this.parentController;
        // Runs after the base dismiss, telling the controller the sheet is hidden with a 0 value.
        parentController.updateSheetVisibility(false, true, 0.0f);
    }
}
