/*
 * Holds the metadata of one cache entry: key, etag, server date, last-modified time, two TTLs, the
 * response headers and a mutable size. An entry is built from explicit values, from an HttpRecord,
 * or by reading a serialized header from a CacheInputStream in a fixed field order.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CacheHeader2 {
    public long size;

    public final List responseHeaders;
    public final String etag;
    public final String key;
    public final long lastModified;
    public final long serverDate;
    public final long softTtl;
    public final long ttl;

    public CacheHeader2(String key, String etag, long serverDate, long lastModified, long ttl, long softTtl, List responseHeaders) {
        this.key = key;
        // An empty etag is stored as null, so "" and a missing etag look the same to readers; a
        // null argument stays null because "".equals(null) is false.
        this.etag = true == "".equals(etag) ? null : etag;
        this.serverDate = serverDate;
        this.lastModified = lastModified;
        this.ttl = ttl;
        this.softTtl = softTtl;
        this.responseHeaders = responseHeaders;
    }

    public CacheHeader2(String key, HttpRecord record) {
        // The record fields fill the parameters by position: contentType becomes the etag,
        // startTime the serverDate, endTime the lastModified, sizeBytes the ttl and lastUpdated
        // the softTtl.
        this(key, record.contentType, record.startTime, record.endTime, record.sizeBytes, record.lastUpdated,
                toResponseHeaders(record));
    }

    // Falls back to building the header list from the header map.
    private static List toResponseHeaders(HttpRecord httpRecord) {
        // When the record already has an entries list, that same list object is returned without
        // copying.
        List dataList = httpRecord.entries;
        if (dataList == null) {
            Map headers = httpRecord.headers;
            ArrayList list = new ArrayList<>(headers.size());
            dataList = list;
            // Each map entry becomes one HttpHeader, in the map's iteration order; keys and values
            // must be Strings or the casts throw ClassCastException.
            for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                list.add(new HttpHeader((String) entry.getKey(), (String) entry.getValue()));
            }
        }
        return dataList;
    }

    /**
     * Reads the magic int, then key, etag, four longs, a header count and that many name/value
     * pairs. A wrong magic throws IOException, and a negative count is reported and yields null,
     * so callers must handle a null result.
     */
    public static CacheHeader2 readHeader(CacheInputStream cacheInputStream) throws IOException {
        // cache entry magic number
        if (CacheStreamReader.readInt(cacheInputStream) != 538247942) {
            throw new IOException();
        }
        String key = CacheStreamReader.readString(cacheInputStream);
        String etag = CacheStreamReader.readString(cacheInputStream);
        long serverDate = CacheStreamReader.readLong(cacheInputStream);
        long lastModified = CacheStreamReader.readLong(cacheInputStream);
        long ttl = CacheStreamReader.readLong(cacheInputStream);
        long softTtl = CacheStreamReader.readLong(cacheInputStream);
        int count = CacheStreamReader.readInt(cacheInputStream);
        if (count < 0) {
            ErrorReporter3.report(StringUtil.concat(count, "readHeaderList size="));
            return null;
        } else {
            // A zero count shares the immutable empty list, which is safe only because the loop
            // below adds nothing when count is 0.
            List list = count == 0 ? Collections.EMPTY_LIST : new ArrayList();
            for (int i = 0; i < count; i++) {
                // Java evaluates arguments left to right, so the header name is read from the
                // stream before its value; both strings are interned.
                list.add(new HttpHeader(CacheStreamReader.readString(cacheInputStream).intern(), CacheStreamReader.readString(cacheInputStream).intern()));
            }
            return new CacheHeader2(key, etag, serverDate, lastModified, ttl, softTtl, list);
        }
    }
}
