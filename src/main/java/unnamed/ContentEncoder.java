/*
 * Serializes a ContentEventWithValue by adding its content to the ValueHolder2 under the "content"
 * field; INSTANCE is one shared, stateless encoder.
 */
package unnamed;

import java.io.IOException;

public final class ContentEncoder implements Encoder {
    public static final ContentEncoder INSTANCE = new ContentEncoder();
    public static final FieldDescriptor CONTENT_KEY = FieldDescriptor.of("content");

    @Override
    public final void encode(Object value, Object valueHolder) throws IOException {
        ((ValueHolder2) valueHolder).add(CONTENT_KEY, ((ContentEventWithValue) value).content);
    }
}
