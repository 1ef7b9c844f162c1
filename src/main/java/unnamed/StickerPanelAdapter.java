/*
 * Forwards sticker panel callbacks to a PendingHost. Send and set actions go to its listener, and
 * search terms are read and written on its shared searchTerms field. Touch events go to the
 * TouchPreviewController singleton together with the host's touchView and touchCallback.
 */
package unnamed;

import android.view.MotionEvent;

import org.telegram.tgnet.TLRPC;

public final class StickerPanelAdapter extends StickerPreviewDelegate {
    public final PendingHost panel;

    public StickerPanelAdapter(PendingHost emojiView) {
        this.panel = emojiView;
    }

    @Override
    public final boolean canSend() {
        return this.panel.listener.canSend();
    }

    @Override
    public final String[] getSearchTerms() {
        return this.panel.searchTerms;
    }

    @Override
    public final boolean isScheduleMode() {
        return this.panel.listener.isScheduleMode();
    }

    @Override
    public final boolean onPreviewTouch(PreviewSource mediaDataController, MotionEvent motionEvent) {
        TouchPreviewController controller = TouchPreviewController.getInstance();
        this.panel.getMeasuredHeight();
        return controller.handlePreviewTouch(motionEvent, mediaDataController, this.panel.touchView, this.panel.touchCallback);
    }

    @Override
    public final boolean onItemTouch(PreviewSource mediaDataController, PreviewTarget ems_DatabaseAdapter, MotionEvent motionEvent) {
        TouchPreviewController controller = TouchPreviewController.getInstance();
        this.panel.getMeasuredHeight();
        return controller.handleItemTouch(motionEvent, mediaDataController, ems_DatabaseAdapter, this.panel.touchView, this.panel.touchCallback);
    }

    @Override
    public final void sendSticker(int i, Object obj, TLRPC.Document document, boolean z) {
        PendingHost pendingHost = this.panel;
        // While the host has a pending item, this call resolves it instead of sending, so the
        // given document is not sent in that case.
        if (pendingHost.hasPending) {
            pendingHost.resolvePending(true, false, false);
        } else {
            // The argument order differs from this method's own: the document goes second, and z
            // and i go last.
            pendingHost.listener.sendDocument(null, document, null, obj, null, z, i);
        }
    }

    @Override
    public final void installStickerSet(TLRPC.StickerSetCovered covered, boolean z) {
        PendingHost emojiView = this.panel;
        emojiView.listener.installSet(covered);
        // z additionally asks the host to refresh its sets after the listener installs one.
        if (z) {
            emojiView.updateSets(true);
        }
    }

    @Override
    public final void removeStickerSet(TLRPC.StickerSetCovered covered) {
        this.panel.listener.removeSet(covered);
    }

    @Override
    public final void setSearchTerms(String[] strArr) {
        this.panel.searchTerms = strArr;
    }
}
