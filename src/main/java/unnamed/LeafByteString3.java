package unnamed;

/**
 * The protocol-buffer lite runtime's byte string that holds its bytes itself (over a whole array
 * or a window into one), rather than joining other strings.
 */
public abstract class LeafByteString3 extends ByteString3 {
}
