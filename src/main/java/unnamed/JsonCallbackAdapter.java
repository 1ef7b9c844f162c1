/*
 * Bridges JsonCallback to a ResultSink, with behaviour chosen by mode. Mode 0 forwards results and
 * error text directly. Any other mode also forwards, but swallows IllegalStateException from the
 * sink. It builds an error without text when the text is null, and routes a JSONException thrown
 * by onResult to onError.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonCallbackAdapter implements JsonCallback {
    public final ResultSink callback;
    public final byte mode;

    public JsonCallbackAdapter(ResultSink resultSink, byte b) {
        this.mode = b;
        this.callback = resultSink;
    }

    @Override
    public final void onJsonError(String error) {
        ResultSink resultSink = this.callback;
        switch (this.mode) {
            case 0:
                // In mode 0 the text is passed as is, even when it is null.
                resultSink.onError(new ErrorBase(error, (byte) 6));
                return;
            default:
                try {
                    if (error == null) {
                        // A null message uses the ErrorBase constructor that takes no text.
                        resultSink.onError(new ErrorBase((byte) 6));
                    } else {
                        resultSink.onError(new ErrorBase(error, (byte) 6));
                    }
                } catch (IllegalStateException unused) {
                }
                return;
        }
    }

    @Override
    public final void onJsonParsed(JSONObject obj) {
        ResultSink resultSink = this.callback;
        switch (this.mode) {
            case 0:
                resultSink.onResult(obj);
                return;
            default:
                try {
                    // lets the checked JSONException be caught below
                    if (false) {
                        throw (JSONException) null;
                    }
                    resultSink.onResult(obj);
                } catch (IllegalStateException unused) {
                } catch (JSONException e) {
                    // A JSONException raised by the sink while handling the result goes back to
                    // the same sink as an error.
                    resultSink.onError(e);
                }
                return;
        }
    }
}
