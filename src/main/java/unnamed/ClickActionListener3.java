/*
 * Handles a click on the host fragment in one of two ways. Mode 0 closes it: with no chat fragment
 * or no unsaved changes, it applies the stored result pair with 0 and finishes; otherwise it shows
 * a discard dialog whose action is DiscardAction mode 1. Any other mode dismisses a showing popup
 * and applies the result with 2147483646 without finishing.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

public final class ClickActionListener3 implements View.OnClickListener {
    public final byte mode;
    public final ActionBarFragment host;

    public ClickActionListener3(ActionBarFragment host, byte mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        ActionBarFragment composeFragment;
        switch (this.mode) {
            case 0:
                composeFragment = this.host;
                ChatFragment3 chatFragment = composeFragment.chatFragment;
                if (chatFragment == null || !chatFragment.hasUnsavedChanges()) {
                    composeFragment.applyResult(composeFragment.resultFirst, composeFragment.resultSecond, true, 0);
                    composeFragment.finishFragment();
                    return;
                }
                FileUtils.showDiscardDialog(composeFragment.getParentActivity(), chatFragment.getDialogName(), new DiscardAction(composeFragment, (byte) 1));
                return;
            default:
                composeFragment = this.host;
                PopupWindow popupWindow = composeFragment.popupWindow;
                // The null and isShowing checks keep dismiss from running on a popup that was
                // never created or is already gone.
                if (popupWindow != null && popupWindow.isShowing()) {
                    composeFragment.popupWindow.dismiss(true);
                }
                composeFragment.applyResult(composeFragment.resultFirst, composeFragment.resultSecond, true, 2147483646);
        }
    }
}
