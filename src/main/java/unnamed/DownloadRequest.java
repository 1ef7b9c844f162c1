package unnamed;

import android.net.Uri;

import java.util.Map;

public final class DownloadRequest {
   public long downloaded;
   public long total;
   public long requestId;
   public lp3 location;
   public Uri uri;
   public long startOffset;
   public Map headers;

   public DownloadRequest(long requestId, lp3 location, long startOffset) {
      this.requestId = requestId;
      this.location = location;
      this.uri = location.a;
      this.startOffset = startOffset;
      this.headers = ssa.h;
   }

   public DownloadRequest() {
   }
}
