/*
 * Takes a fixed snapshot of a DownloadRequest: the constructor copies seven fields, and toBuilder
 * writes them into a new DownloadRequest, so a round trip gives the same field values. Field names
 * differ from the source: offset holds requestId, flags holds startOffset, length holds downloaded
 * and cacheKey holds total. The headers map is shared by reference.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class RequestSpec {
    public static final AtomicLong NEXT_ID = new AtomicLong();
    public final long offset;
    public final DataSpec dataSource;
    public final Uri uri;
    public final Map headers;
    public final long flags;
    public final long length;
    public final long cacheKey;

    public RequestSpec(DownloadRequest builder) {
        this.offset = builder.requestId;
        this.dataSource = builder.location;
        this.uri = builder.uri;
        this.headers = builder.headers;
        this.flags = builder.startOffset;
        this.length = builder.downloaded;
        this.cacheKey = builder.total;
    }

    public final DownloadRequest toBuilder() {
        DownloadRequest dataSpec = new DownloadRequest();
        dataSpec.requestId = offset;
        dataSpec.location = dataSource;
        dataSpec.uri = uri;
        dataSpec.headers = headers;
        dataSpec.startOffset = flags;
        dataSpec.downloaded = length;
        dataSpec.total = cacheKey;
        return dataSpec;
    }
}
