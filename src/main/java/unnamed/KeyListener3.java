package unnamed;

import android.view.KeyEvent;

/**
 * Single-method callback.
 */
public interface KeyListener3 {
    // One method under several names: each name hands on to the next, so a call under the first
    // name reaches the name the implementor overrides.
    default void onKeyEvent(KeyEvent event) { onBackKey(event); }
    default void onBackKey(KeyEvent event) { throw new AbstractMethodError(getClass().getName() + ".onKeyEvent"); }
}
