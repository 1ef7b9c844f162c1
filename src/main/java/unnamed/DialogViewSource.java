/*
 * Resolves child views by id from the wrapped finder while it is ready, otherwise from the owner's
 * dialog, and returns null when neither can answer. isReady is true when either source is usable,
 * though the dialog lookup also needs the dialog to be non-null.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public final class DialogViewSource extends ChildViewProvider {
    public final BaseDialogFragment dialogOwner;
    public final FragmentViewFinder viewSource;

    public DialogViewSource(BaseDialogFragment dialogOwner, FragmentViewFinder viewSource) {
        this.dialogOwner = dialogOwner;
        this.viewSource = viewSource;
    }

    @Override
    public final View getChildView(int i) {
        FragmentViewFinder viewSource = this.viewSource;
        if (viewSource.isReady()) {
            return viewSource.getChildView(i);
        }
        Dialog dialog = dialogOwner.dialog;
        if (dialog != null) {
            return dialog.findViewById(i);
        }
        return null;
    }

    @Override
    public final boolean isReady() {
        return viewSource.isReady() || dialogOwner.dialogCreated;
    }
}
