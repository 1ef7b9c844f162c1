package unnamed;

/**
 * The message type of ProtoMessage's repeated values field, named only in its field info; no file
 * uses a member of it.
 */
public interface ProtoValueMessage {
}
