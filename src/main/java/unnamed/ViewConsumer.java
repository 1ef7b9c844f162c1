/*
 * Callback whose mode byte, set at construction, selects what it does with each accepted object.
 * Mode 0 brings an AttachPhotoCell's selection animation, quality flag and counter into line with
 * its photo entry. Mode 1 casts the object to TLRPC.User and does nothing else, and every other
 * mode calls setChecked(false, true) on a ToggleThumbView. In modes other than 1, views of any
 * other class are ignored.
 */
package unnamed;

import android.view.View;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.ChatAttachAlertPhotoLayout;

public final class ViewConsumer implements ResultConsumer {
    public final byte mode;

    public ViewConsumer(byte mode) {
        this.mode = mode;
    }

    @Override
    public final void accept(Object obj) {
        byte mode = this.mode;
        boolean multiple = true;
        switch (mode) {
            case 0:
                View view = (View) obj;
                boolean layoutFlag = ChatAttachAlertPhotoLayout.H1;
                if (view instanceof AttachPhotoCell) {
                    AttachPhotoCell photoCell = (AttachPhotoCell) view;
                    // A missing photo entry counts as not selected and not high quality, and
                    // 250.0f is passed along with the selection state.
                    photoCell.animateSelection(photoCell.getPhotoEntry() != null && photoCell.getPhotoEntry().selected, 250.0f);
                    photoCell.setHighQuality(photoCell.getPhotoEntry() != null && photoCell.getPhotoEntry().isHighQuality());
                    // The counter gets selectionOrder, or 0 when there is no entry. With 3 photos
                    // selected, multiple stays true; with 1, it becomes false.
                    long order = photoCell.getPhotoEntry() != null ? photoCell.getPhotoEntry().selectionOrder : 0L;
                    // multiple is false when selectedPhotos holds at most one entry.
                    if (ChatAttachAlertPhotoLayout.selectedPhotos.size() <= 1) {
                        multiple = false;
                    }
                    photoCell.updateCounter(order, multiple);
                    return;
                }
                return;
            case 1:
                TLRPC.User user = (TLRPC.User) obj;
                return;
            case 2:
                View view2 = (View) obj;
                if (view2 instanceof ToggleThumbView) {
                    ((ToggleThumbView) view2).setChecked(false, true);
                    return;
                }
                return;
            default:
                View view3 = (View) obj;
                if (view3 instanceof ToggleThumbView) {
                    ((ToggleThumbView) view3).setChecked(false, true);
                    return;
                }
                return;
        }
    }
}
