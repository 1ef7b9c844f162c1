package unnamed;

/**
 * The protocol-buffer lite runtime's table-driven message schema (a ProtoSchema or MessageSchema),
 * which alone reads a message written as a group: from position up to the group's end tag,
 * answering the position after it.
 */
public interface TableMessageCodec {
    int parseGroup(Object message, byte[] data, int position, int limit, int endTag, ParseState state) throws InvalidProtocolException;
}
