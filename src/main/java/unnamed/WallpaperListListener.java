/*
 * Forwards two callbacks to a WallpapersListActivity. Selecting a wallpaper removes the activity
 * from its stack. Any dialog button calls onDialogButtonClicked, whichever button it was.
 */
package unnamed;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.WallpapersListActivity;

public final class WallpaperListListener implements DialogButtonListener, WallPaperSink {

    public final WallpapersListActivity activity;

    public WallpaperListListener(WallpapersListActivity wallpapersListActivity) {
        this.activity = wallpapersListActivity;
    }

    @Override
    public final void onWallpaperSelected(TLRPC.WallPaper wallPaper) {
        activity.removeSelfFromStack();
    }

    @Override
    public final void onDialogButton(AlertDialog alertDialogBase, int i) {
        this.activity.onDialogButtonClicked();
    }
}
