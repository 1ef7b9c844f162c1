package unnamed;

/**
 * The protocol-buffer lite runtime's message type: what every generated message base is, and what a
 * message's field info (FieldInfo) names as its default instance.
 */
public interface SchemaInfo {
}
