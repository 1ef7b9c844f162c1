/*
 * Holds one HTTP response: its status code, body bytes, keep-alive flag, and headers both as a
 * list and as a lookup map. The four-argument constructor derives the map from the list, and
 * toHeaderList turns a map back into a list. Both conversions return null for null and shared
 * empty collections for empty input.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class HttpResponseData {
    public final int statusCode;
    public final byte[] body;
    public final Map headerMap;
    public final List headers;
    public final boolean keepAlive;

    public HttpResponseData(int statusCode, byte[] body, boolean keepAlive, List headers) {
        this(statusCode, body, toHeaderMap(headers), headers, keepAlive);
    }

    // Header names are looked up case-insensitively.
    private static Map toHeaderMap(List headers) {
        if (headers == null) {
            return null;
        } else if (headers.isEmpty()) {
            return Collections.emptyMap();
        } else {
            TreeMap headerMap = new TreeMap(String.CASE_INSENSITIVE_ORDER);
            Iterator iterator = headers.iterator();

            while (iterator.hasNext()) {
                HttpHeader header = (HttpHeader) iterator.next();
                // A repeated name, in any letter case, overwrites the earlier value: "Set-Cookie:
                // a" followed by "set-cookie: b" leaves one entry, keyed "Set-Cookie", with the
                // value "b".
                headerMap.put(header.name, header.value);
            }

            return headerMap;
        }
    }

    public static List toHeaderList(Map map) {
        if (map == null) {
            return null;
        } else if (map.isEmpty()) {
            return Collections.emptyList();
        } else {
            // The list follows the map's iteration order, which is sorted by name for a map built
            // by toHeaderMap.
            List list = new ArrayList(map.size());
            Iterator iterator = map.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                list.add(new HttpHeader((String) entry.getKey(), (String) entry.getValue()));
            }

            return list;
        }
    }

    public HttpResponseData(int statusCode, byte[] body, Map headerMap, List headers, boolean keepAlive) {
        this.statusCode = statusCode;
        this.body = body;
        this.headerMap = headerMap;
        // This is an unmodifiable view: callers can't change headers through it, but later changes
        // to the passed list still show through.
        this.headers = headers == null ? null : Collections.unmodifiableList(headers);
        this.keepAlive = keepAlive;
    }
}
