/*
 * Dialog that clears its owning AnimatedPanel's activeDialog reference after the base dismissal
 * completes.
 */
package unnamed;

public final class ProfileDialog extends BaseDialog2 {
	public final AnimatedPanel owner;
	public ProfileDialog(AnimatedPanel panel, GiftStatusSheet sheet) {
		super(sheet);
		owner = panel;
	}

	@Override
	public final void dismiss() {
		super.dismiss();
		owner.activeDialog = null;
	}
}
