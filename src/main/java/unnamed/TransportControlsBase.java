package unnamed;

import android.media.session.MediaController;

/** Wraps the platform transport controls of a media session. */
public class TransportControlsBase {
    public final MediaController.TransportControls controls;

    public TransportControlsBase(MediaController.TransportControls controls) {
        this.controls = controls;
    }
}
