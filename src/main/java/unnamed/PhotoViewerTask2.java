/*
 * Runs one stage of a two-step bitmap update on a PhotoViewer, with the stage chosen by the action
 * byte. Stages 0 to 3 hand the bitmap to the viewer's f. All but 3 then queue a new instance of
 * this class, holding the same viewer and bitmap, through AndroidUtilities.runOnUIThread. The
 * queued stages 4, 5 and 6 pass the bitmap to S4.f0, turn on J5's undo-cut state and call m2(true,
 * true). The second step is always a separate task, so it runs only after the first stage has
 * returned.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.PhotoViewer;

/**
 * action picks a stage. Actions 0, 1 and 2 call f with the bitmap, then hand AndroidUtilities.runOnUIThread a follow-up
 * task with action 5, 4 and 6 respectively. Action 3 calls f and has no follow-up.
 */
public final class PhotoViewerTask2 implements Runnable {
    /**
     * Values 0 to 5 have their own case. Any other value, including 6, takes the default branch.
     */
    public final byte action;
    public final PhotoViewer viewer;
    public final Bitmap bitmap;

    public PhotoViewerTask2(PhotoViewer viewer, Bitmap bitmap, byte action) {
        this.action = action;
        this.viewer = viewer;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                final Drawable[] drawables = PhotoViewer.sharedDrawables;
                viewer.f(bitmap);
                // The follow-up shares this task's viewer and bitmap, so the same Bitmap instance
                // reaches S4.f0 later.
                AndroidUtilities.runOnUIThread(
                                new PhotoViewerTask2(
                                        viewer, bitmap, (byte) 5));
                return;
            }
            case 1: {
                final Drawable[] drawables = PhotoViewer.sharedDrawables;
                viewer.f(bitmap);
                AndroidUtilities.runOnUIThread(
                                new PhotoViewerTask2(
                                        viewer, bitmap, (byte) 4));
                return;
            }
            case 2: {
                final Drawable[] drawables = PhotoViewer.sharedDrawables;
                viewer.f(bitmap);
                AndroidUtilities.runOnUIThread(
                                new PhotoViewerTask2(
                                        viewer, bitmap, (byte) 6));
                return;
            }
            // Stage 3 ends after f. Nothing is queued, so S4, J5 and m2 are not touched for this
            // bitmap.
            case 3: {
                final Drawable[] drawables = PhotoViewer.sharedDrawables;
                viewer.f(bitmap);
                return;
            }
            // Cases 4, 5 and default run identical steps. A change to one must be made in all
            // three, or the result will depend on which first stage queued it.
            case 4: {
                final PhotoViewer photoViewer = viewer;
                final Drawable[] drawables = PhotoViewer.sharedDrawables;
                photoViewer.S4.f0(bitmap);
                photoViewer.J5.setUndoCutState(true);
                photoViewer.m2(true, true);
                return;
            }
            case 5: {
                final PhotoViewer photoViewer2 = viewer;
                final Drawable[] drawables = PhotoViewer.sharedDrawables;
                photoViewer2.S4.f0(bitmap);
                photoViewer2.J5.setUndoCutState(true);
                photoViewer2.m2(true, true);
                return;
            }
            // Reached from stage 2's follow-up (6) and from any unlisted action value, which
            // therefore also updates S4 and J5.
            default: {
                final PhotoViewer photoViewer3 = viewer;
                final Drawable[] drawables = PhotoViewer.sharedDrawables;
                photoViewer3.S4.f0(bitmap);
                photoViewer3.J5.setUndoCutState(true);
                photoViewer3.m2(true, true);
            }
        }
    }
}
