/*
 * Viewer callbacks read the attach layout's fields and static lists, refresh its thumbnail cells
 * and forward to its methods. discardPhotos may delete the files of a single captured photo and
 * reset the shared lists and the selected count. sendPhotos attaches the edit state, registers the
 * paths of entries with no ttl, and hands a total count to SendPreconditions.check together with a
 * SendPhotosCallback. forceRotation is fixed at construction and is read only by isRotationLocked.
 */
package unnamed;

import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.camera.CameraController;
import org.telegram.ui.Components.ChatAttachAlertPhotoLayout;
import org.telegram.ui.PhotoViewer;

/**
 * Photo-viewer provider for camera-captured photos in ChatAttachAlertPhotoLayout. It reads and
 * clears the layout's static lists cameraPhotos, selectedPhotos and selectedPhotosOrder, so it acts on state shared by every layout
 * instance.
 */
public final class CameraPhotoDelegate extends PhotoProviderBase {

    public final ChatAttachAlertPhotoLayout layout;
    /**
     * When true, isRotationLocked returns true whenever sending is not locked, whatever the system
     * auto-rotate setting says.
     */
    public final boolean forceRotation;

    public CameraPhotoDelegate(ChatAttachAlertPhotoLayout layout, boolean forceRotation) {
        super(layout);
        this.layout = layout;
        this.forceRotation = forceRotation;
    }

    @Override
    public boolean canOpen() {
        // Opening is refused while b's dismissing or switching flag is set.
        var b = layout.b;
        return !b.dismissing && !b.switching;
    }

    @Override
    public void refreshThumbs() {
        var layout2 = layout;
        ViewGroup viewGroup = layout2.V;
        int count = viewGroup.getChildCount();
        // Only the direct children of V are walked; children that are not a PhotoCheckCell are
        // skipped.
        for (int i = 0; i < count; i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof PhotoCheckCell) {
                PhotoCheckCell cell = (PhotoCheckCell) child;
                cell.imageView.getImageReceiver().v0(true, true);
                cell.refreshState(true);
            }
        }
    }

    @Override
    public ItemView2 getPage(int i) {
        // No page is supplied for any index.
        return null;
    }

    @Override
    public void onShown() {
        boolean z = ChatAttachAlertPhotoLayout.H1;
        layout.n0();
    }

    @Override
    public void onHidden() {
        boolean z = ChatAttachAlertPhotoLayout.H1;
        var layout2 = layout;
        layout2.p0();
        // E receives selectedPhotos's size as it stands after p0 has run.
        layout2.E(ChatAttachAlertPhotoLayout.selectedPhotos.size());
    }

    @Override
    public void onResumed() {
        boolean isHidden = ChatAttachAlertPhotoLayout.H1;
    }

    @Override
    public void onClosed() {
        var layout2 = layout;
        View mediaMenu = layout2.G0;
        // K0 is cleared on every close, including the early return in the H1 branch.
        layout2.K0 = false;
        // When the static H1 flag is set, the close is forwarded to the delegate's T call with the
        // current send flag and the method returns without restoring any views.
        if (ChatAttachAlertPhotoLayout.H1) {
            var b = layout2.b;
            b.delegate.T(0, true, true, 0, 0, 0, b.getSendFlag(), false, 0);
            return;
        }
        if (!layout2.s0) {
            layout2.k0(false);
        }
        mediaMenu.setVisibility(View.VISIBLE);
        layout2.r.setVisibility(View.VISIBLE);
        mediaMenu.setAlpha(1f);
        layout2.B0(false);
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return layout.b.mode != 1;
    }

    @Override
    public boolean discardPhotos() {
        var layout2 = layout;
        // This block runs only when s0 is set and j0 is non-null. It posts an ActionRunnable9
        // after 1000 ms, resets S0 and the zoom to 0, and restarts the preview for j0's session.
        if (layout2.s0 && layout2.j0 != null) {
            AndroidUtilities.runOnUIThread(new ActionRunnable9(this, (byte) 28), 1000);
            layout2.C0.b(false, 0f);
            layout2.S0 = 0;
            layout2.j0.setZoom(0);
            CameraController.getInstance().startPreview(layout2.j0.getCameraSession());
        }
        if (layout2.K0) {
            ArrayList selectedPhotosOrder = ChatAttachAlertPhotoLayout.cameraPhotos;
            // Files are deleted only when K0 is set and cameraPhotos holds exactly one entry. Otherwise the
            // lists are left as they are.
            if (selectedPhotosOrder.size() == 1) {
                int i = 0;
                int count = selectedPhotosOrder.size();
                while (i < count) {
                    MediaController.PhotoEntry object = (MediaController.PhotoEntry) ChatAttachAlertPhotoLayout.cameraPhotos.get(i);
                    // The return values of delete are not checked; thumbnail and edited files are
                    // removed only when their paths are non-null.
                    new File(object.path).delete();
                    if (object.thumbPath != null) {
                        new File(object.thumbPath).delete();
                    }
                    if (object.editedPath != null) {
                        new File(object.editedPath).delete();
                    }
                    i++;
                }
                // cameraPhotos, selectedPhotosOrder and selectedPhotos are cleared together and the count is set to 0, so the lists and
                // the counter stay in step.
                ChatAttachAlertPhotoLayout.cameraPhotos.clear();
                ChatAttachAlertPhotoLayout.selectedPhotosOrder.clear();
                ChatAttachAlertPhotoLayout.selectedPhotos.clear();
                layout2.G0.setVisibility(View.INVISIBLE);
                layout2.r.setVisibility(View.GONE);
                layout2.a0.f();
                layout2.w.f();
                layout2.b.updateSelectedCount(0);
            }
        }
        // Returns true in every case, whether or not anything was deleted.
        return true;
    }

    @Override
    public boolean isRotationLocked() {
        var b = layout.b;
        if (!b.sendingLocked) {
            // Reads the system auto-rotate setting, where 1 means on; 0 is used when the setting
            // is absent.
            int locked = Settings.System.getInt(layout.getContext().getContentResolver(), "accelerometer_rotation", 0);
            // The result is true only when sending is unlocked and either forceRotation is set or
            // auto-rotate is on.
            if (forceRotation || locked == 1) return true;
        }
        return false;
    }

    @Override
    public void sendPhotos(int i, final FrameBuffer2 frameBuffer, boolean silent, int notify, final int scheduleDate, final boolean isScheduled) {
        var b = layout.b;
        ArrayList selectedPhotos = ChatAttachAlertPhotoLayout.cameraPhotos;
        // Nothing is sent when cameraPhotos is empty or sending is locked.
        if (selectedPhotos.isEmpty() || b.sendingLocked) {
            return;
        }
        // The edit state attaches only for an index within cameraPhotos. A negative or out-of-range i is
        // ignored.
        if (frameBuffer != null && i >= 0 && i < selectedPhotos.size()) {
            MediaController.PhotoEntry object = (MediaController.PhotoEntry) selectedPhotos.get(i);
            object.editState = frameBuffer;
        }
        // Paths are registered unless the host is a ChatFragment3 that is editing; entries with a
        // ttl above 0 are skipped.
        if (!(b.hostFragment instanceof ChatFragment3) || !((ChatFragment3) b.hostFragment).isEditing()) {
            int index = 0;
            int count = selectedPhotos.size();
            while (index < count) {
                MediaController.PhotoEntry object = (MediaController.PhotoEntry) ChatAttachAlertPhotoLayout.cameraPhotos.get(index);
                if (object.ttl > 0) {
                    index++;
                    continue;
                }
                UiUtils.registerMedia(object.path);
                index++;
            }
        }
        b.prepareForSend();
        PhotoViewer.getInstance();
        // PhotoViewer's f0 and M2 are cleared before the send check runs.
        PhotoViewer.getInstance().f0 = false;
        PhotoViewer.getInstance().M2 = false;
        int accountIndex = b.currentAccount;
        long dialogId = b.getDialogId();
        int selectedCount = ChatAttachAlertPhotoLayout.selectedPhotos.size();
        // For example, 2 extra items and 3 selected photos give a total of 5.
        int totalCount = b.getExtraCount() + selectedCount;
        // Sending continues in SendPhotosCallback, which keeps isScheduled, silent and notify.
        SendPhotosCallback callback = new SendPhotosCallback(this, isScheduled, silent, notify);
        SendPreconditions.check(accountIndex, dialogId, totalCount, callback);
    }

}
