/*
 * Saves and restores a UserSession as JSON text. write2 encodes it and writes the bytes in one
 * call; read decodes the whole stream, and any failure becomes a CorruptionException. create
 * supplies the default session, built around a span from the injected source.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class SessionSerializer implements DataSerializer {

    public final SpanContextFactory sessionSource;

    public SessionSerializer(SpanContextFactory sessionSource) {

        this.sessionSource = sessionSource;
    }

    @Override
    public final Object create() {
        return new UserSession(sessionSource.createSpan(null), null, null);
    }

    @Override
    public final void write2(Object t, OutputStreamHolder contextProvider) throws IOException {

        UserSession session = (UserSession) t;

        JsonCodec2 n = JsonCodec2.INSTANCE;

        // Encodes through the session's generated serializer and turns the JSON into bytes with
        // the shared default charset, the same one read decodes with.
        byte[] bytes = n.encode(UserSession.Companion.serializer(), session).getBytes(Encodings.DEFAULT_CHARSET);

        ((FileOutputStream) contextProvider.stream).write(bytes);
    }

    @Override
    public final Object read(FileInputStream stream) throws CorruptionException {
        try {
            final JsonCodec2 n = JsonCodec2.INSTANCE;
            return (UserSession) n.decode(UserSession.Companion.serializer(), new String(StreamUtils.readBytes(stream), Encodings.DEFAULT_CHARSET));
        } catch (final Exception e) {
            throw new CorruptionException("Cannot parse session data", e);
        }
    }
}
