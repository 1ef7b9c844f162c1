package unnamed;

/**
 * The protocol-buffer library's parser built on a message's default instance (MessageParser2 is one):
 * a MessageParser.
 */
public interface MessageParser3 extends MessageParser {
}
