/*
 * Defines the operations a codec performs on one message type: create, read from a byte range,
 * write, size, merge, compare, hash, check initialization and make immutable.
 */
package unnamed;

public interface ByteCodec {

    void makeImmutable(Object message);

    void mergeFrom(Message2 message, Message2 other);

    void writeTo(Object message, LocationResultTask writer) throws ProtoException;

    boolean sameFields(Message2 message, Message2 other);

    void readFrom(Object message, byte[] data, int position, int limit, ParseContext context);

    int getSerializedSize(Message2 message);

    Object newInstance();

    int hashFields(Object message);

    boolean isInitialized(Object message);
}
