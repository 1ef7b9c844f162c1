/*
 * Forwards loaded render signals to a SignalsHandler, together with a request id and the stored
 * PayloadCodec. Null signals and mode 2 are ignored, and load errors are dropped.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class RenderSignalCallback implements SignalsListener {
    public final PayloadCodec callback;

    public final SignalsHandler signalsHandler;

    public final String requestId;

    public final int mode;

    public RenderSignalCallback(final PayloadCodec callback, final SignalsHandler signalsHandler, final String requestId, final int mode) {
        this.callback = callback;
        this.signalsHandler = signalsHandler;
        this.requestId = requestId;
        this.mode = mode;
    }

    @Override
    public final void onError(final String s) {
    }

    @Override
    public final void onSignalsLoaded(final RenderSignals signals) {
        if (signals == null || this.mode == 2) {
            return;
        }
        // Without JSON signals the request id given at construction is used.
        if (TextUtils.isEmpty(signals.jsonPayload)) {
            this.signalsHandler.submit(this.requestId, signals.payload, this.callback);
            return;
        }
        // The request id is read from the JSON's "request_id" field. A parse failure is reported
        // under a fixed tag and treated as a missing id.
        final String c = signals.jsonPayload;
        String optString;
        try {
            optString = new JSONObject(c).optString("request_id");
        } catch (final JSONException ex) {
            Clock.INSTANCE.reporter.report("RenderSignals.getRequestId", ex);
            optString = null;
        }
        // An absent field gives an empty string from optString, so a missing or empty id means
        // nothing is submitted.
        if (!TextUtils.isEmpty(optString)) {
            this.signalsHandler.submit(optString, signals.jsonPayload, this.callback);
        }
    }
}
