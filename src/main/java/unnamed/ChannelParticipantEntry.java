/*
 * Adds no members; it only gives TLRPC.ChannelParticipant a final concrete subtype.
 */
package unnamed;

import org.telegram.tgnet.TLRPC;

public final class ChannelParticipantEntry extends TLRPC.ChannelParticipant {}
