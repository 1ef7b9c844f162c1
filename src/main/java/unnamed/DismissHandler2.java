/*
 * Cleans up after a popup closes. Kind 0 removes a global layout listener from the anchor view's
 * ViewTreeObserver. Other kinds reset an ItemOptions: they release its container, unpress the
 * pressed view, detach the anchor's touch listener and run the dismiss callback.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import org.telegram.ui.Components.ItemOptions;

public final class DismissHandler2 implements PopupWindow.OnDismissListener {
	public final byte kind;
	public final Object target;
	public final Object owner;

	public DismissHandler2(Object target, Object owner, final byte kind) {
		this.kind = kind;
		this.target = target;
		this.owner = owner;
	}

	@Override
	public void onDismiss() {
		// Kind 0 expects a MenuPopup and a GlobalLayoutListener. Any other kind expects a
		// ItemOptions and a ViewGroup, and a mismatch throws ClassCastException.
		switch (this.kind) {
			case 0: {
				MenuPopup f = (MenuPopup) this.target;
				GlobalLayoutListener ltnr = (GlobalLayoutListener) this.owner;
				ViewTreeObserver vto = f.anchorView.getViewTreeObserver();
				if (vto != null) {
					vto.removeGlobalOnLayoutListener(ltnr);
				}
				return;
			}
			default: {
				ItemOptions db = (ItemOptions) this.target;
				ViewGroup sv = (ViewGroup) this.owner;
				// The popup reference is cleared before the rest of the cleanup.
				db.popup = null;
				db.releaseContainer(sv);
				if (db.pressedView != null) {
					db.pressedView.setPressed(false);
					db.pressedView = null;
				}
				if (db.touchListener != null) {
					if (db.anchorView != null) {
						db.anchorView.setOnTouchListener(null);
					}
				}
				db.touchListener = null;
				db.onDismissed();
				if (db.dismissCallback != null) {
					db.dismissCallback.run();
					// Set to null after it runs, so a later dismiss does not run it again.
					db.dismissCallback = null;
				}
			}
		}
	}
}
