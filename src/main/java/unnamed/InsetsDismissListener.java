/*
 * Serves a MediaPreviewDialog in two roles. As a window-insets listener, it stores the content
 * insets on the dialog and pads its content view by them. As a dialog click listener, it closes
 * the dialog's pending confirmation dialog. For every kind except 1, it also dismisses the preview
 * dialog itself.
 */
package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.AlertDialog;

public final class InsetsDismissListener implements OnApplyWindowInsetsListener, ChangeListener {
    public final byte kind;
    public final MediaPreviewDialog bottomSheet;

    public InsetsDismissListener(MediaPreviewDialog bottomSheet, byte kind) {
        this.kind = kind;

        this.bottomSheet = bottomSheet;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat rootWindowInsets) {
        Insets contentInsets = AndroidUtilities.getContentInsets(rootWindowInsets, false);
        MediaPreviewDialog bottomSheet = this.bottomSheet;
        bottomSheet.insets = contentInsets;
        bottomSheet.contentView.setPadding(contentInsets.left, contentInsets.top, contentInsets.right, contentInsets.bottom);
        // Asks the root to lay out again so that the new padding takes effect.
        bottomSheet.root.requestLayout();
        // Returns CONSUMED so the insets are not passed on to child views.
        return WindowInsetsCompat.CONSUMED;
    }

    @Override
    public final void onClick(AlertDialog dialog, int which) {
        MediaPreviewDialog bottomSheet = this.bottomSheet;
        // Kind 0 and any unlisted kind share the same branch.
        switch (kind) {
            case 0:
            default:
                // Clears the field after dismissing it, so the dialog no longer refers to a closed
                // confirmation.
                final AlertDialog confirmDialog = bottomSheet.confirmDialog;
                if (confirmDialog != null) {
                    confirmDialog.dismiss();
                    bottomSheet.confirmDialog = null;
                }
                bottomSheet.dismiss();
                break;
            // Closes only the confirmation dialog and leaves the preview dialog open.
            case 1:
                final AlertDialog confirmDialog2 = bottomSheet.confirmDialog;
                if (confirmDialog2 != null) {
                    confirmDialog2.dismiss();
                    break;
                }
                break;
        }
    }

}
