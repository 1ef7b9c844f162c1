/*
 * A Runnable that tears down part of a MediaPreviewLayout, depending on the action code. Action 0
 * detaches the overlay view. Any other code stops media: it releases the player and cancels the
 * document load when a player exists, releases and clears the playback, and then releases and
 * clears the controller.
 */
package unnamed;

import org.telegram.messenger.FileLoader;
import org.telegram.messenger.MediaController;

public final class ViewCleanupTask implements Runnable {


    public final byte action;
    public final MediaPreviewLayout view;

    public ViewCleanupTask(MediaPreviewLayout view, byte action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0 -> {
                InvalidatableView invalidatableView = view.overlayView;
                if (invalidatableView != null) {
                    // The field is cleared before removal, so a repeated run finds null and skips
                    // the removal.
                    view.overlayView = null;
                    view.removeView(invalidatableView);
                }
            }
            default -> {
                MediaPlayback playback = view.playback;
                if (playback != null) {
                    if (playback.player != null) {
                        // The player goes back to the shared MediaController, and the pending load
                        // of the playback's document is cancelled for this view's account.
                        MediaController.getInstance().releasePlayer(view.playback.player);
                        FileLoader.getInstance(view.currentAccount).cancelLoad(view.playback.document, false);
                        view.playback.getClass(); // implicit null-check
                    }
                    view.playback.release();
                    view.playback = null;
                }
                // Unlike playback, the controller is released without a null check.
                view.controller.release();
                view.controller = null;
            }
        }
    }
}
