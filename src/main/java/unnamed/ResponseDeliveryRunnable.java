/*
 * Runnable that delivers a captured response code, exception, body and headers to a ResponseCall's
 * callback, together with the call's tag.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

public final class ResponseDeliveryRunnable implements Runnable {

    public final ResponseCall call;

    public final int responseCode;
    public final IOException exception;

    public final byte[] body;

    public final Map headers;

    public ResponseDeliveryRunnable(ResponseCall call, int responseCode, IOException exception, byte[] body, Map headers) {
        this.call = call;
        this.responseCode = responseCode;
        this.exception = exception;
        this.body = body;
        this.headers = headers;
    }

    @Override
    public final void run() {
        // The callback and tag are cast to ResponseCallback and String at delivery time; an object
        // of another type fails here with a ClassCastException.
        ResponseCall call = this.call;
        ((ResponseCallback) call.callback).deliver((String) call.tag, this.responseCode, this.exception, this.body, this.headers);
    }
}
