/*
 * Mutable record of one download: request id, source DataSpec and its uri, start offset, headers,
 * and downloaded/total counters.
 */
package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.Map;

public final class DownloadRequest {
   public long downloaded;
   public long total;
   public long requestId;
   public DataSpec location;
   public Uri uri;
   public long startOffset;
   public Map headers;

   public DownloadRequest(long requestId, DataSpec location, long startOffset) {
      this.requestId = requestId;
      this.location = location;
      // uri is copied once; replacing location later leaves it stale. Headers start empty.
      this.uri = location.uri;
      this.startOffset = startOffset;
      this.headers = Collections.emptyMap();
   }

   public DownloadRequest() {
   }
}
