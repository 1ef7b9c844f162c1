package unnamed;

/**
 * The protocol-buffer library's message parser, as a message class hands it out for its type (the
 * runtime request numbered 7). The callers only keep and pass it on.
 */
public interface MessageParser {
}
