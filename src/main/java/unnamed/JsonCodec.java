package unnamed;

import com.google.gson.Gson;

/** Encodes an event payload as JSON text (its fields by name), before a transport sends it as bytes. */
public final class JsonCodec {
    public static final JsonCodec instance = new JsonCodec();

    private final Gson gson = new Gson();

    public String encodeToString(Payload payload) {
        return gson.toJson(payload);
    }
}
