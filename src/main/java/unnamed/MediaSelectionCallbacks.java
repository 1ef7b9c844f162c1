/*
 * Handles results from a media picker and a list picker, passing the chosen item to the
 * presenter's router and then re-enabling the action sheet's confirm button on each path.
 */
package unnamed;

import android.text.Editable;

import java.util.ArrayList;

import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;

public final class MediaSelectionCallbacks implements MediaPickerCallback, ListPickerCallback {
    public final MediaPresenter presenter;
    public final ActionSheet actionSheet;

    public MediaSelectionCallbacks(MediaPresenter presenter, ActionSheet actionSheet) {
        this.presenter = presenter;
        this.actionSheet = actionSheet;
    }

    @Override
    public void onMediaSelected(TLRPC.MessageMedia media, int type, boolean isForward, int flags, long dateRange) {
        ActionSheet actionSheet = this.actionSheet;

        // Media without geo data adds nothing and only re-enables confirm.
        if (media == null || media.geo == null) {
            actionSheet.setConfirmEnabled(true);
            return;
        }
            // Has geo info
            TL_iv.pageBlockMap pbmb = new TL_iv.pageBlockMap();
            // Geo media becomes a map block at zoom 15 sized 600 by 400, added to the router
            // before the presenter is marked busy.
            pbmb.geo = media.geo;
            pbmb.zoom = 15;
            pbmb.w = 600;
            pbmb.h = 400;
        MediaPresenter presenter = this.presenter;
        presenter.router.addBlock(pbmb);
        presenter.setBusy(true);
        actionSheet.setConfirmEnabled(true);
    }

    @Override
    public void onListSelected(ArrayList results, Editable caption, boolean notify, int scheduleDate, int parameter, long dialogId, boolean includeMedia, long editDateRange) {
        // Only the first result is used, cast to MessageObject; an empty list selects nothing.
        if (!results.isEmpty()) {
            presenter.router.selectItem((MessageObject) results.get(0));
        }
        actionSheet.setConfirmEnabled(true);
    }
}
