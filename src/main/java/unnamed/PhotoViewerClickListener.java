/*
 * Forwards a click to the photo viewer's onItemClick with the stored index. Both branches make the
 * same call, so the type byte does not change the result.
 */
package unnamed;

import android.view.View;

import org.telegram.ui.PhotoViewer;

public final class PhotoViewerClickListener implements View.OnClickListener {
    public final PhotoViewer viewer;
    public final int index;
    public final byte type;

    public PhotoViewerClickListener(PhotoViewer viewer, int index, byte type) {
        this.type = type;
        this.viewer = viewer;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        byte mode = this.type;
        int idx = this.index;
        PhotoViewer viewer = this.viewer;

        if (mode == 0) {
            viewer.onItemClick(idx);
        } else {
            viewer.onItemClick(idx);
        }
    }
}
