/*
 * Reads a media file's metadata in the constructor through MediaMetadataRetriever, filling the
 * inherited MediaFile fields. It decodes any embedded picture as the cover and scales it into a
 * thumbnail. Each field read falls back on its own, while an error from setDataSource or later
 * steps stops the read and sets failed. The retriever is released afterwards in both cases.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import java.io.File;

public final class MediaMetadata3 extends MediaFile {
    public final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    /**
     * Set only when the main read throws; missing single fields fall back to 0 or null without
     * setting it.
     */
    public boolean failed;

    public MediaMetadata3(File file) {
        try {
            this.retriever.setDataSource(file.getAbsolutePath());
            this.name = "OTHER";
            try {
                // A missing or non-numeric value leaves size at 0 rather than failing the whole
                // read.
                this.size = Long.parseLong(this.retriever.extractMetadata(9));
            } catch (Exception e) {
                this.size = 0;
            }
            this.title = extractString(7);
            this.artist = extractString(2);
            this.album = extractString(13);
            this.albumArtist = extractString(1);
            this.trackNumber = extractShort(8);
            this.genre = extractString(6);
            this.discNumber = extractShort(0);
            extractShort(10);
            this.year = extractShort(14);
            this.mimeType = extractString(4);
            byte[] embeddedPicture = this.retriever.getEmbeddedPicture();
            if (embeddedPicture != null) {
                this.cover = BitmapFactory.decodeByteArray(embeddedPicture, 0, embeddedPicture.length);
            }
            if (this.cover != null) {
                // The factor brings the longer side to 120: 600x400 gives 5 and 120x80, and 60x30
                // gives 0.5 and scales up to 120x60.
                float max = ((float) Math.max(this.cover.getWidth(), this.cover.getHeight())) / 120.0f;
                Bitmap bitmap = this.cover;
                // Guards against dividing by zero for a bitmap with no width or height.
                if (max > 0.0f) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, (int) (((float) bitmap.getWidth()) / max), (int) (((float) this.cover.getHeight()) / max), true);
                }
                this.thumbnail = bitmap;
            }
        } catch (Exception e2) {
            this.failed = true;
            Logger2.logException(e2);
        }
        // Release runs after success and failure alike, and its own errors are only logged.
        try {
            MediaMetadataRetriever mediaMetadataRetriever = this.retriever;
            if (mediaMetadataRetriever != null) {
                ResourceUtils2.releaseRetriever(mediaMetadataRetriever);
            }
        } catch (Exception e3) {
            Logger2.logException(e3);
        }
    }

    /**
     * Absent, non-numeric or out-of-range values give 0; "12" parses, "3/12" gives 0.
     */
    public final short extractShort(int key) {
        try {
            return Short.parseShort(this.retriever.extractMetadata(key));
        } catch (Exception e) {
            return (short) 0;
        }
    }

    /**
     * Returns null when the key has no value or the read throws.
     */
    public final String extractString(int key) {
        try {
            return this.retriever.extractMetadata(key);
        } catch (Exception e) {
            return null;
        }
    }
}
