/*
 * Waiter list node. The no-argument constructor records the current thread, while EMPTY records
 * none.
 */
package unnamed;

public final class WaiterNode2 {

	public static final WaiterNode2 EMPTY = new WaiterNode2(0);

	public volatile Thread thread;
	public volatile WaiterNode2 next;

	public WaiterNode2(int i) {
	}

	public WaiterNode2() {
	AtomicUpdaters.helper.setThread(this, Thread.currentThread());
	}
}
