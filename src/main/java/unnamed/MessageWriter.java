package unnamed;

/**
 * The protocol-buffer library's field writer that a message schema writes a message to. The
 * callers only pass it on.
 */
public interface MessageWriter {
}
