package unnamed;

import org.telegram.messenger.MediaController;

/** The media controller side of a voice recording session: the session reports to this controller. */
public final class RecorderDelegate {
    public final MediaController controller;

    public RecorderDelegate(MediaController controller) {
        this.controller = controller;
    }
}
