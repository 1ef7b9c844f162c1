/*
 * Keeps a shared AtomicBoolean in step with whether the window can control the keyboard insets.
 */
package unnamed;

import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InsetsControllableListener implements WindowInsetsController.OnControllableInsetsChangedListener {
    public final AtomicBoolean imeControllable;

    public InsetsControllableListener(AtomicBoolean atomicBoolean) {
        this.imeControllable = atomicBoolean;
    }

    @Override
    public final void onControllableInsetsChanged(WindowInsetsController windowInsetsController, int i) {
        // 8 is the WindowInsets.Type.ime() bit, so a mask of 9 gives true and a mask of 1 gives
        // false.
        this.imeControllable.set((i & 8) != 0);
    }
}
