/*
 * Runnable that calls one of four methods on owner.controller with the stored position, chosen by
 * the action code. Codes 0, 1 and any other value also pass the controller's currentTarget and
 * parentFragment, while code 2 passes only the position.
 */
package unnamed;

public final class DelayedActionRunnable2 implements Runnable {
	public final byte action;
	public final ActionItem owner;
	public final int position;

	public DelayedActionRunnable2(ActionItem owner, int position, byte action) {
		this.action = action;
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void run() {
		final byte action = this.action;
		final int position = this.position;
		final ActionItem owner = this.owner;

		switch (action) {
			case 0: owner.controller.performAction(position, owner.controller.currentTarget, owner.controller.parentFragment); break;
			case 1: owner.controller.performAlternateAction(position, owner.controller.currentTarget, owner.controller.parentFragment); break;
			case 2: owner.controller.performQuickAction(position); break;
			default: owner.controller.performDefaultAction(position, owner.controller.currentTarget, owner.controller.parentFragment);
		}
	}
}
