/*
 * A media page view whose click handler hands the tapped message to MediaController, with the
 * messages of the owner's section at index 4 as the list. It returns whether MediaController
 * reported success, and false for messages that match neither check.
 */
package unnamed;

import android.content.Context;

import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessageObject;

/**
 * Starts playback when a media item in the sheet is clicked.
 */
public final class MediaPlayerView extends MediaPageView {
    public final ActionBarSheet owner;

    public MediaPlayerView(final ActionBarSheet owner, final Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public final boolean onMediaClick(final MessageObject messageObject) {
        // Both playback branches read elements[4], so mediaSections must have at least five
        // entries.
        final MediaSection[] elements = owner.mediaSections;
        if (MessageObject.W4(messageObject.k) || messageObject.l4()) {
            final boolean loaded = MediaController.getInstance().playMessage(messageObject);
            // When playMessage fails, null is passed instead of the section's messages.
            MediaController.getInstance().w0(loaded ? elements[4].messages : null, false);
            return loaded;
        } else if (messageObject.N3()) {
            return MediaController.getInstance().s0(elements[4].messages, messageObject, owner.dialogId, true, null, ActionBarSheet.getPlaylistParams(owner));
        } else {
            return false;
        }
    }
}
