/*
 * Poll message media with an added mutable answer count.
 */
package unnamed;

import org.telegram.tgnet.TLRPC;

public final class PollMediaWithCount extends TLRPC.TL_messageMediaPoll {

	public int answerCount;
}
