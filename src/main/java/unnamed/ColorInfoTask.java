/*
 * Reads colour metadata for a media entry off the UI thread and hands it to a callback on the UI
 * thread. The same class plays both roles. A task built with any nonzero mode probes the entry's
 * file with MediaExtractor, fills the entry's ColorInfo, then posts a mode-0 copy of itself. That
 * copy's run only passes the entry's colorInfo to the callback.
 */
package unnamed;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MediaController;

public final class ColorInfoTask implements Runnable {
    /**
     * Zero means deliver the stored result; any other value means probe the file first.
     */
    public final byte mode;
    public final BooleanCallback3 callback;
    public final MediaEntry owner;

    public ColorInfoTask(MediaEntry mediaEntry, BooleanCallback3 booleanCallback3, byte mode) {
        this.mode = mode;
        this.owner = mediaEntry;
        this.callback = booleanCallback3;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        BooleanCallback3 booleanCallback3 = this.callback;
        MediaEntry mediaEntry = this.owner;
        switch (mode) {
            case 0:
                booleanCallback3.onResult(mediaEntry.colorInfo);
                break;
            default:
                // Reads the color metadata of the video track, then reports back on the UI thread.
                MediaExtractor mediaExtractor = null;
                try {
                    // The ColorInfo is created and stored on the entry before any extractor call.
                    // If opening or reading the file throws, the callback still gets a non-null
                    // object, just with its fields left unset.
                    ColorInfo colorInfo = mediaEntry.colorInfo;
                    if (colorInfo == null) {
                        colorInfo = new ColorInfo();
                        mediaEntry.colorInfo = colorInfo;
                    }
                    mediaExtractor = new MediaExtractor();
                    mediaExtractor.setDataSource(mediaEntry.file.getAbsolutePath());
                    int trackIndex = MediaController.findTrack(mediaExtractor, false);
                    mediaExtractor.selectTrack(trackIndex);
                    MediaFormat trackFormat = mediaExtractor.getTrackFormat(trackIndex);
                    if (trackFormat.containsKey("color-transfer")) {
                        colorInfo.transfer = trackFormat.getInteger("color-transfer");
                    }
                    if (trackFormat.containsKey("color-standard")) {
                        colorInfo.standard = trackFormat.getInteger("color-standard");
                    }
                    if (trackFormat.containsKey("color-range")) {
                        trackFormat.getInteger("color-range");
                    }
                } catch (Exception e) {
                    Logger2.logError(e);
                } finally {
                    // This runs on success and failure alike, so the native extractor is released
                    // and the callback is scheduled once for each probe.
                    if (mediaExtractor != null) {
                        mediaExtractor.release();
                    }
                    mediaEntry.colorInfo = mediaEntry.colorInfo;
                    AndroidUtilities.runOnUIThread(new ColorInfoTask(mediaEntry, booleanCallback3, (byte) 0));
                }
                break;
        }
    }
}
