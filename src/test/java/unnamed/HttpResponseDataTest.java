/*
 * Tests how HttpResponseData builds headerMap from a list of HttpHeader, and how toHeaderList
 * turns a map back into such a list. Map keys ignore case, and a later duplicate replaces an
 * earlier one, while the raw header list keeps every entry. Insertion order is kept, and a null
 * input comes back as null.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class HttpResponseDataTest {

    @Test
    public void headersAreLookedUpIgnoringCaseAndTheLastRepeatWins() {
        List<HttpHeader> headers = new ArrayList<>(Arrays.asList(
                new HttpHeader("Content-Type", "text/plain"),
                new HttpHeader("Set-Cookie", "a=1"),
                new HttpHeader("set-cookie", "b=2")));
        HttpResponseData response = new HttpResponseData(200, new byte[0], true, headers);
        assertEquals("text/plain", response.headerMap.get("CONTENT-TYPE"));
        // Both Set-Cookie spellings fold into one key, so the map holds 2 entries for 3 headers,
        // and the later value b=2 is the one read.
        assertEquals("b=2", response.headerMap.get("Set-Cookie"));
        assertEquals(2, response.headerMap.size());
        assertEquals(3, response.headers.size());

        // An empty header list gives an empty map, but a null list leaves headerMap itself null,
        // so readers must check for null first.
        assertTrue(new HttpResponseData(204, null, false, Collections.emptyList()).headerMap.isEmpty());
        assertNull(new HttpResponseData(204, null, false, null).headerMap);
    }

    @Test
    public void aMapTurnsIntoOneHeaderPerEntryInOrder() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("Host", "example.org");
        map.put("Accept", "*/*");
        List<?> list = HttpResponseData.toHeaderList(map);
        assertEquals(2, list.size());
        HttpHeader second = (HttpHeader) list.get(1);
        assertEquals("Accept", second.name);
        assertEquals("*/*", second.value);
        assertTrue(HttpResponseData.toHeaderList(Collections.emptyMap()).isEmpty());
        assertNull(HttpResponseData.toHeaderList(null));
    }
}
