/*
 * Decodes a network response body into a JSONObject and delivers it to the ResponseListener given
 * at construction; the error listener is handed to BaseRequest.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonRequest extends BaseRequest {

    public final ResponseListener listener;
    public final Object lock = new Object();

    public JsonRequest(String url, ResponseListener listener, ErrorListener listener2) {
        super(url, listener2);
        this.listener = listener;
    }

    @Override
    public final void deliverResponse(Object response) {
        ResponseListener listener;
        Object lock = this.lock;
        // The listener is read under the lock but called outside it, so the callback never runs
        // while the lock is held.
        synchronized(lock) {
            listener = this.listener;
        }

        listener.onConfigLoaded(response);
    }

    @Override
    public final AppUpdater parseNetworkResponse(AppUpdater response) {
        AppUpdater result;
        try {
            // The body bytes are decoded with the charset that HeaderParser returns for the
            // headers, with "utf-8" passed to it.
            String jsonString = new String((byte[]) response.data, HeaderParser.parseCharset("utf-8", (Map) response.headers));
            JSONObject json = new JSONObject(jsonString);
            result = new AppUpdater(json, HeaderParser.parseCacheHeaders(response), (byte) 19);
        } catch(UnsupportedEncodingException e) {
            ParseError ucb = new ParseError(e);
            result = new AppUpdater(ucb, (byte) 19);
        } catch(JSONException e) {
            ParseError ucb = new ParseError(e);
            result = new AppUpdater(ucb, (byte) 19);
        }
        return result;
    }
}
