/*
 * Shows and hides the soft keyboard for anchorView through its WindowInsetsController, and falls
 * back to the superclass when there is no controller. anchorView must be set before either call to
 * reach the insets path. requestInputFocus always ends with the superclass call, while
 * hideKeyboard calls the superclass only in the no-controller case.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class KeyboardVisibilityController extends NotificationParams {

    public View anchorView;

    public KeyboardVisibilityController(Object owner, byte mode) {
        super(owner, mode);
    }

    @Override
    public final void requestInputFocus() {
        final View focusView = this.anchorView;
        if (focusView != null) {
            // Below API 33 the input method manager's isActive is queried before the insets
            // controller is used.
            if (Build.VERSION.SDK_INT < 33) {
                InputMethodManager imm = (InputMethodManager)
                        focusView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.isActive();
            }
        }
        WindowInsetsController ctrl = focusView != null ? focusView.getWindowInsetsController() : null;
        if (ctrl != null) {
            ctrl.show(WindowInsets.Type.ime());
        }
        super.requestInputFocus();
    }

    @Override
    public final void hideKeyboard() {
        View target = this.anchorView;
        WindowInsetsController ctrl = target != null ? target.getWindowInsetsController() : null;
        if (ctrl != null) {
            // The listener is invoked as soon as it is added, so sawKeyboard holds whatever
            // InsetsControllableListener set before it is read. The listener is removed right
            // after, and the IME is hidden through the controller in every case.
            final AtomicBoolean sawKeyboard = new AtomicBoolean(false);
            final WindowInsetsController.OnControllableInsetsChangedListener listener =
                    new InsetsControllableListener(sawKeyboard);
            ctrl.addOnControllableInsetsChangedListener(listener);
            // Fall back to the input method manager when the insets controller cannot hide the IME
            if (!sawKeyboard.get() && target != null) {
                InputMethodManager imm = (InputMethodManager)
                        target.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
            }
            ctrl.removeOnControllableInsetsChangedListener(listener);
            ctrl.hide(WindowInsets.Type.ime());
        } else {
            super.hideKeyboard();
        }
    }
}
