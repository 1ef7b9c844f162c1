/*
 * Ties an owner's layout listeners to the target view's window attachment. On attach it optionally
 * records the attached view's root view first, then registers the owner's global-layout and
 * layout-change listeners on the target. On detach it removes both, so neither listener stays
 * registered while the view is off screen.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
	public final Runnable2 owner;
	public final boolean updateRoot;
	public final View target;

	public AttachStateListener(Runnable2 owner, boolean updateRoot, View target) {
		this.owner = owner;
		this.updateRoot = updateRoot;
		this.target = target;
	}

	public final void onViewAttachedToWindow(View view) {
		if (this.updateRoot) {
			this.owner.rootView = view.getRootView();
		}
		this.target.getViewTreeObserver().addOnGlobalLayoutListener(this.owner.globalLayoutListener);
		this.target.addOnLayoutChangeListener(this.owner.layoutChangeListener);
	}

	public final void onViewDetachedFromWindow(View view) {
		ViewTreeObserver viewTreeObserver = this.target.getViewTreeObserver();
		viewTreeObserver.removeOnGlobalLayoutListener(this.owner.globalLayoutListener);
		this.target.removeOnLayoutChangeListener(this.owner.layoutChangeListener);
	}
}
