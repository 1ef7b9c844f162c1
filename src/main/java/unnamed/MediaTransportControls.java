/*
 * Passes a platform MediaController.TransportControls to TransportControlsBase and adds nothing
 * else.
 */
package unnamed;

import android.media.session.MediaController;

public class MediaTransportControls extends TransportControlsBase
{
    public MediaTransportControls(final MediaController.TransportControls transportControls) {
        super(transportControls);
    }
}
