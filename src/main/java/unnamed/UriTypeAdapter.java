package unnamed;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

public class UriTypeAdapter extends TypeAdapter {

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        out.value(value == null ? null : ((URI) value).toASCIIString());
    }

    @Override
    public final Object read(JsonReader2 in) {
        if (in.peek() == 9) {
            in.nextNull();
            return null;
        }

        try {
            final String nextString = in.nextString();
            if (nextString.equals("null"))
                return null;
            return new URI(nextString);
        }
        catch (final URISyntaxException e) {
            throw new EncodedException(e, (byte) 5);
        }
    }

}
