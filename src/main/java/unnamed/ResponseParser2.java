/*
 * ResponseParser whose mode picks one of four conversions of a response, each returned as an
 * already-completed future. Mode 0 wraps a StreamHolder's stream in a JsonResponse and attaches
 * the config params and any non-empty extras as JSON strings. Modes 1 and 2 pair a raw InputStream
 * with the config in a StreamHolder. Any other mode stores the decoded stream body on the config
 * and returns the config.
 */
package unnamed;

import android.os.Bundle;
import android.util.JsonReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;

public final class ResponseParser2 implements ResponseParser {

    public final byte mode;
    public final AdConfig config;

    public ResponseParser2(final AdConfig config, final byte mode) {
        this.mode = mode;
        this.config = config;
    }

    @Override
    public final ExecutableFuture parse(final Object response) throws IOException {
        switch (this.mode) {
            case 0: {
                // The response must be a StreamHolder here, like those built by modes 1 and 2; any
                // other type throws ClassCastException.
                StreamHolder stream = (StreamHolder) response;
                JsonResponse callback = new JsonResponse(new JsonReader(new InputStreamReader(stream.stream)), stream.config);

                Bundle metadata = this.config.extras;
                try {
                    String rtb = AdSdkHolder.instance.converter.toJson(this.config.params).toString();
                    callback.paramsJson = rtb;
                } catch (JSONException e) {
                    // A failed params conversion falls back to an empty JSON object, so this path
                    // always sets paramsJson.
                    callback.paramsJson = "{}";
                }
                // With empty extras, extrasJson is never set.
                if (!metadata.isEmpty()) {
                    try {
                        String api = AdSdkHolder.instance.converter.toJson(metadata).toString();
                        callback.extrasJson = api;
                    } catch (JSONException e) {
                        // extras stay unset
                    }
                }
                return FutureUtils.immediateFuture(callback);
            }
            case 1: {
                InputStream stream = (InputStream) response;
                return FutureUtils.immediateFuture(new StreamHolder(stream, this.config));
            }
            case 2: {
                InputStream streams = (InputStream) response;
                return FutureUtils.immediateFuture(new StreamHolder(streams, this.config));
            }
            default: {
                InputStream stream = (InputStream) response;
                // The bytes from asi.a(stream) are decoded as UTF-8 into the shared config, which
                // is also the future's value.
                this.config.responseBody = new String(asi.a(stream), StandardCharsets.UTF_8);
                return FutureUtils.immediateFuture(this.config);
            }
        }
    }
}
