package unnamed;

import android.view.KeyEvent;

/**
 * Single-method callback, so a lambda can implement it.
 */
public interface KeyListener3 {
    void onKeyEvent(KeyEvent event);
}
