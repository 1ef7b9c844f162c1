/*
 * Immutable holder that pairs a peer spec with a start id and an end id.
 */
package unnamed;

public final class PeerRange {

	public final TextLayoutSpec peer;
	public final long startId;
	public final long endId;

	public PeerRange(TextLayoutSpec peer, long givenStartId, long givenEndId) {
		this.peer = peer;
		startId = givenStartId;
		endId = givenEndId;
	}
}
