package unnamed;

import java.io.IOException;

/**
 * Per-type operations for creating, parsing, serialising, comparing, merging and freezing
 * messages.
 */
public interface ProtoSchema {
    int getSerializedSize(ProtoMessage message);

    int hashCodeOf(ProtoMessage message);

    boolean isInitialized(Object obj);

    boolean messagesEqual(ProtoMessage message, ProtoMessage other);

    ProtoMessage newInstance();

    /**
     * Parses the part of bytes bounded by offset and limit into obj. Malformed input surfaces as
     * InvalidProtocolException.
     */
    void parseFrom(Object obj, byte[] bytes, int offset, int limit, ParseState parseState) throws InvalidProtocolException;

    void readFrom(Object obj, CodedInput codedInput, ExtensionRegistry lazyInstanceProvider) throws IOException;

    void writeTo(Object obj, MessageWriter flushAction) throws IOException;

    void makeImmutable(Object obj);

    void mergeFrom(Object obj, Object other);
}
