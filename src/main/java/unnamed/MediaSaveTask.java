/*
 * Runs one of three steps of saving a file for an image-save view, chosen by action. Action 0
 * passes the file to MediaController.saveFile with mode 1 and an ErrorCallback tagged 1. Action 1
 * reports the file to the view's entry and then queues action 2 on the UI thread. Any other action
 * calls saveFile with mode 0 and an ErrorCallback tagged 2. Action 0 and the requeue in action 1
 * go ahead only while the view is still saving and has an entry.
 */
package unnamed;

import java.io.File;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MediaController;

public final class MediaSaveTask implements Runnable {

    public final byte action;
    public final ImageSaveView owner;
    public final File file;

    public MediaSaveTask(ImageSaveView imageSaveView, File file, byte action) {
        this.action = action;
        this.owner = imageSaveView;
        this.file = file;
    }

    @Override
    public final void run() {
        byte action = this.action;
        File file = this.file;
        ImageSaveView imageSaveView = this.owner;
        switch (action) {
            case 0:
                if (imageSaveView.saving && imageSaveView.entry != null) {
                    MediaController.saveFile(file.getAbsolutePath(), imageSaveView.getContext(), 1, null, null, new ErrorCallback(imageSaveView, (byte) 1));
                    return;
                }
                return;
            case 1:
                // entry is used before the saving check, so it must be non-null whenever this
                // action runs.
                imageSaveView.entry.onFileReady(file);
                if (imageSaveView.saving && imageSaveView.entry != null) {
                    AndroidUtilities.runOnUIThread(new MediaSaveTask(imageSaveView, file, (byte) 2));
                    return;
                }
                return;
            default:
                // Every action other than 0 or 1 lands here, including the 2 queued above, and
                // saves without rechecking the view's state.
                MediaController.saveFile(file.getAbsolutePath(), imageSaveView.getContext(), 0, null, null, new ErrorCallback(imageSaveView, (byte) 2));
                return;
        }
    }
}
