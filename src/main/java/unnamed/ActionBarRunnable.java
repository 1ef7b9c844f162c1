/*
 * Runs one of several deferred operations on an ActionBarLayout, chosen by the action code given
 * at construction, so a single Runnable class can be posted for each of them.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import org.telegram.ui.ActionBar.ActionBarLayout;

public final class ActionBarRunnable implements Runnable {

	/**
	 * Selects the branch in run(); 0 to 3 each have their own work, while 4 and every other value
	 * make the same finishTransition(false) call.
	 */
	public final byte action;
	public final ActionBarLayout layout;

	public ActionBarRunnable(ActionBarLayout layout, byte action) {
		this.action = action;
		this.layout = layout;
	}

	@Override
	public final void run () {
		byte action = this.action;
		ActionBarLayout layout = this.layout;
		switch(action) {
			case 0: {
				Drawable shadow = ActionBarLayout.shadowDrawable;
				// Visibility 8 is Android's View.GONE, so the overlay is hidden and also takes no
				// space in layout.
				layout.overlayView.setVisibility(8);
				return;
			}
			case 1:
				layout.invalidate();
				return;
			case 2:
				layout.requestLayout();
				// The root and each of its three child containers are asked to measure again, not
				// just the root.
				layout.containerView.requestLayout();
				layout.containerViewBack.requestLayout();
				layout.sheetContainer.requestLayout();
				return;
			case 3: {
				Drawable shadow = ActionBarLayout.shadowDrawable;
				// Rebuild only when attached, a fragment exists and nothing is shown yet.
				if (layout.attached && layout.getLastFragment() != null && layout.containerView.getChildCount() == 0) {
					boolean debugEnabled = DebugFlags.enabled;
					layout.rebuildFragments(true, true);
				}
				return;
			}
			case 4: {
				Drawable shadow = ActionBarLayout.shadowDrawable;
				layout.finishTransition(false);
				return;
			}
			default: {
				Drawable shadow = ActionBarLayout.shadowDrawable;
				layout.finishTransition(false);
				return;
			}
		}
	}
}
