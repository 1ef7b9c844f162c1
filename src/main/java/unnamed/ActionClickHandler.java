/*
 * Routes callbacks for one ActionSheet2 by a fixed byte action code. Item clicks are passed to the
 * sheet's own list click listener, followed by a long-press haptic. Dialog button clicks either
 * open a premium preview screen (action 0) or dismiss the dialog and run the sheet's default
 * action (any other code).
 */
package unnamed;

import android.view.HapticFeedbackConstants;
import android.view.View;

import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.PremiumPreviewFragment;

public final class ActionClickHandler implements ChangeListener, ActionTarget {

    public final byte action;
    public final ActionSheet2 sheet;

    public ActionClickHandler(ActionSheet2 sheet, byte action) {
        this.action = action;
        this.sheet = sheet;
    }

    @Override
    public boolean onItemClick(int position, View view) {
        ActionSheet2 s = sheet;
        s.listView.getOnItemClickListener().onItemClick(position, view);
        // Sheet type 19 gets no haptic; any exception from the haptic call is swallowed, so the
        // method still returns false.
        if (s.sheetType != 19) {
            try {
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            } catch (Exception ignored) {}
        }
        return false;
    }

    @Override
    public void onButtonClick(AlertDialog dialog, int which) {
        byte act = this.action;
        switch (act) {
            default: {
                dialog.dismiss();
                sheet.onDefaultAction();
                break;
            }
            case (byte)0: {
                ActionSheet2 s = sheet;
                // The preview is presented from the sheet's host before the sheet and the dialog
                // are dismissed.
                s.fragmentHost.presentFragment(new PremiumPreviewFragment(0, null));
                s.dismiss();
                dialog.dismiss();
                break;
            }
        }
    }
}
