/*
 * Applies a start/end pair to a MessagesController when run, in one of two ways picked by mode.
 */
package unnamed;

import org.telegram.messenger.MessagesController;

public final class PositionUpdateTask implements Runnable {
	public final byte mode;
	public final MessagesController target;
	public final long start, end;

	public PositionUpdateTask(MessagesController messagesController, long start, long end, byte mode) {
		this.mode = mode;
		this.target = messagesController;
		this.start = start;
		this.end = end;
	}

	public final void run() {
		byte mode = this.mode;
		long end = this.end;
		long start = this.start;
		MessagesController proto = this.target;
		// Mode 0 overwrites rangeStart and rangeEnd directly, and every other mode passes the pair
		// to updateRange instead.
		switch (mode) {
			case 0:
				proto.rangeStart = start;
				proto.rangeEnd = end;
				return;
			default:
				proto.updateRange(start, end);
				return;
		}
	}
}
