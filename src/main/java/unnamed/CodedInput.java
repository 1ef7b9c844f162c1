package unnamed;

/**
 * The protocol-buffer library's field reader over a coded input that a message schema reads a
 * message from. The callers in the build only pass it on.
 */
public interface CodedInput {
}
