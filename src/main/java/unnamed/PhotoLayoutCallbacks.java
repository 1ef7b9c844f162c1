/*
 * Serves the photo attach layout's sending, camera zoom and item-click callbacks from one object.
 * The kind given at construction picks which send action onSend reports, and every path goes
 * through the layout's action sheet and its picker listener.
 */
package unnamed;

import android.view.View;

import org.telegram.messenger.camera.CameraView;
import org.telegram.ui.Components.ChatAttachAlertPhotoLayout;

public final class PhotoLayoutCallbacks implements SendCallback, ActionTarget, PhotoLayoutListener {

    public final byte kind;
    public final ChatAttachAlertPhotoLayout layout;

    public PhotoLayoutCallbacks(final ChatAttachAlertPhotoLayout layout, final byte kind) {
        this.kind = kind;
        this.layout = layout;
    }

    @Override
    public void onSend(final int index, final int count, final boolean c) {
        // Kind 0 reports action 7 with the flag false, and any other kind reports action 4 with
        // the flag true. Both pass c and index through.
        switch (kind) {
            case 0: {
                final AttachAlertSheet sheet = layout.actionSheet;
                // prepareSend runs before the listener is told, in both branches.
                sheet.prepareSend();
                sheet.pickerListener.onAction(7, false, c, index, 0, 0L, sheet.sendContext(), false, 0L);
                break;
            }
            default: {
                final AttachAlertSheet sheet = layout.actionSheet;
                sheet.prepareSend();
                sheet.pickerListener.onAction(4, true, c, index, 0, 0L, sheet.sendContext(), false, 0L);
                break;
            }
        }
    }

    @Override
    public void onZoomChanged(final float value) {
        // The zoom value is stored and applied only when a camera view exists, but w0(true) is
        // called either way.
        final CameraView cameraView = layout.j0;
        if (cameraView != null) {
            layout.S0 = value;
            cameraView.setZoom(value);
        }
        layout.w0(true);
    }

    @Override
    public boolean onItemClick(final int index, final View view) {
        final AttachAlertSheet sheet = layout.actionSheet;
        // While the sheet is locked, every click is ignored and false is returned.
        if (!sheet.isLocked) {
            // Index 0 fires action 0 and returns true when k1 equals l1, even if there is no
            // listener to call.
            if (index == 0 && layout.k1 == layout.l1) {
                final PickerListener pickerListener = sheet.pickerListener;
                if (pickerListener != null) {
                    pickerListener.onAction(0, false, true, 0, 0, 0L, sheet.sendContext(), false, 0L);
                }
                return true;
            }
            if (view instanceof CheckableCell) {
                final CheckableCell cell = (CheckableCell) view;
                // The new checked state is the opposite of the cell's current one. It is stored in
                // e0 and passed to c0.b with the index, and false is still returned.
                layout.c0.b(index, view, layout.e0 = !cell.isChecked());
            }
        }
        return false;
    }
}
