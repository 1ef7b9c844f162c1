/*
 * Per-view callback that updates the check box cell bound to one photo entry: it applies the given
 * checked state and refreshes the stars price.
 */
package unnamed;

import android.view.View;

import org.telegram.messenger.MediaController;
import org.telegram.ui.Cells.CheckBoxCell;
import org.telegram.ui.Components.ChatAttachAlertPhotoLayout;

public final class PhotoSelectionConsumer implements ResultConsumer {

    public final ChatAttachAlertPhotoLayout layout;
    public final MediaController.PhotoEntry entry;
    public final boolean checked;

    public PhotoSelectionConsumer(ChatAttachAlertPhotoLayout layout, MediaController.PhotoEntry photoAttachment, boolean checked) {
        this.layout = layout;
        this.entry = photoAttachment;
        this.checked = checked;
    }

    @Override
    public void accept(Object object) {
        View view = (View) object;
        boolean DEBUG_MODE = ChatAttachAlertPhotoLayout.debugMode;

        // Other views are ignored. Matching is by reference, so only the cell bound to this exact
        // entry object changes.
        if (view instanceof CheckBoxCell) {
            CheckBoxCell cell = (CheckBoxCell) view;
            if (cell.getPhotoEntry() == entry) {
                cell.setChecked(checked, 250.0F);
                // The second argument is true only when more than one photo is selected.
                cell.setStarsPrice(
                    layout.getStarsPrice(),
                    ChatAttachAlertPhotoLayout.selectedPhotos.size() > 1
                );
            }
        }
    }
}
