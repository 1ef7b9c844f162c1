/*
 * Runs one of several actions on an ImageCell, chosen by the kind byte. Kinds 0 and 1 hide the
 * cell's image and drop its drawable. Kind 2 settles a drag. Kind 3 posts a new kind 0 runnable to
 * the UI thread, and any other kind posts a kind 1 runnable.
 */
package unnamed;

import android.widget.ImageView;

import org.telegram.messenger.AndroidUtilities;

public final class DeferredActionRunnable2 implements Runnable {
    public final byte kind;
    public final ImageCell cell;

    public DeferredActionRunnable2(ImageCell imageCell, byte b) {
        this.kind = b;
        this.cell = imageCell;
    }

    @Override
    public final void run() {
        boolean z;
        byte kind = this.kind;
        ImageCell imageCell = this.cell;
        switch (kind) {
            case 0:
                ImageView imageView = imageCell.image;
                if (imageView != null) {
                    // The value 8 is View.GONE, so the image takes no layout space. Clearing the
                    // drawable afterwards means the view stops holding it.
                    imageView.setVisibility(8);
                    imageCell.image.setImageDrawable(null);
                }
                break;
            case 1:
                ImageView imageView2 = imageCell.image;
                if (imageView2 != null) {
                    imageView2.setVisibility(8);
                    imageCell.image.setImageDrawable(null);
                }
                break;
            case 2:
                if (imageCell.isAttached() && imageCell.isEnabled()) {
                    float f = imageCell.dragOffsets[0];
                    // With maxOffset 100, an offset of 60 passes the half-way mark of 50, so z is
                    // true; an offset of 40 gives false.
                    if (f >= imageCell.maxOffset * 0.5f) {
                        z = true;
                    } else {
                        z = false;
                    }
                    // The drag handler decides whether the drag counts. Once triggered is set,
                    // later settles skip the state update and the scheduling.
                    if (imageCell.dragHandler.onDragSettled(z, f, imageCell.dragThreshold) && !imageCell.triggered) {
                        imageCell.triggered = true;
                        imageCell.updateState(true);
                        // The scheduled flag stops scheduledRunnable from being posted twice while
                        // the flag stays set; the runnable runs 1500 ms later.
                        if (!imageCell.scheduled) {
                            imageCell.scheduled = true;
                            AndroidUtilities.runOnUIThread(imageCell.scheduledRunnable, 1500L);
                        }
                    }
                }
                break;
            case 3:
                // Posts the hiding as a new kind 0 runnable instead of doing it in this call.
                AndroidUtilities.runOnUIThread(new DeferredActionRunnable2(imageCell, (byte) 0));
                break;
            default:
                imageCell.getClass();
                AndroidUtilities.runOnUIThread(new DeferredActionRunnable2(imageCell, (byte) 1));
                break;
        }
    }
}
