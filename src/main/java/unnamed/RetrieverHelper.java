/*
 * Static pass-through that points a MediaMetadataRetriever at a caller-supplied MediaDataSource
 * rather than a file or URI.
 */
package unnamed;

import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;

public abstract class RetrieverHelper {

    public static void setDataSource(final MediaMetadataRetriever retriever, final MediaDataSource mediaDataSource) {
        retriever.setDataSource(mediaDataSource);
    }

}
