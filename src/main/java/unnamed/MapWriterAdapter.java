/*
 * A MapWriter that keeps a schema and passes it, with each map, to another MapWriter.
 */
package unnamed;

import java.util.Map;

public final class MapWriterAdapter implements MapWriter {
    public final MessageSchema schema;
    public final MapWriter delegate;

    public MapWriterAdapter(MessageSchema messageSchema, MapWriter mapWriter) {
        this.schema = messageSchema;
        this.delegate = mapWriter;
    }

    @Override
    public final void write(Object obj, Map map) {
        // obj must be an AdWebViewBridge or the cast throws. The delegate receives the stored
        // schema and the map.
        AdWebViewBridge entry = (AdWebViewBridge) obj;
        this.delegate.write(this.schema, map);
    }
}
