/*
 * When run, sets the view's checked state to the stored flag, scrolls the host list to its first
 * item and returns a bulletin built from the host's params value.
 */
package unnamed;

import android.view.View;

import org.telegram.ui.Components.BulletinFactory;

public final class ScrollToTopTask implements ResultSupplier {

	public final GiftHost owner;
	public final View view;
	public final boolean animated;

	public ScrollToTopTask(GiftHost host, View view, boolean animated) {
	this.owner = host;
	this.view = view;
	this.animated = animated;
	}

	@Override
	public final Object run() {
	((BaseFrameLayout) view).setChecked(animated, true);

	GiftHost host = owner;
	host.listView.scrollToPosition(0);
	return BulletinFactory.create(host.params.value);
	}
}
