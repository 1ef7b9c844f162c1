/*
 * Per-type operations on message objects: size computation, stream and byte-array parsing into an
 * existing message, writing, equality, merging, immutability and creating an empty instance.
 */
package unnamed;

import java.io.IOException;

public interface MessageSchema {
    boolean isInitialized(Object message);

    int getSerializedSize(GeneratedMessageBase2 message);

    int getSerializedSizeNoTag(GeneratedMessageBase2 message);

    void mergeFromStream(Object message, CodedInput input, ExtensionRegistry extensionRegistry) throws IOException;

    boolean isEqual(GeneratedMessageBase2 message, GeneratedMessageBase2 other);

    void writeTo(Object message, MessageWriter writer) throws IOException;

    /**
     * Parses data from offset up to limit, with parse state carried in state.
     */
    void mergeFromBytes(Object message, byte[] data, int offset, int limit, ParseState state) throws InvalidProtocolException;

    void mergeMessages(Object target, Object source);

    void makeImmutable(Object message);

    GeneratedMessageBase2 newEmptyMessage();
}
