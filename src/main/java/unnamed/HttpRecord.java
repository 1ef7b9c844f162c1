/*
 * Mutable record of a byte payload, a content type, start, end and update times, a size, an entry
 * list and a header map. The constructor sets the headers to the empty map for any mode passed.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class HttpRecord {
    public byte[] data;
    public String contentType;
    public long startTime;
    public long endTime;
    public long sizeBytes;
    public long lastUpdated;
    public List entries;
    public Map headers;

    public HttpRecord(byte mode) {
        if (mode == 1) {
            this.headers = Collections.EMPTY_MAP;
        } else {
            this.headers = Collections.EMPTY_MAP;
        }
    }
}
