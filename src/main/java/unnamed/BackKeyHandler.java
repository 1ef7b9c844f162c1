/*
 * Key listener that closes an ItemOptions popup when Back is pressed; every type value takes the
 * same path.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.PopupWindow;

import org.telegram.ui.Components.ItemOptions;

public final class BackKeyHandler implements KeyListener3 {
  public final byte type;
  public final ItemOptions owner;

  public BackKeyHandler(ItemOptions owner, byte type) {
    this.type = type;
    this.owner = owner;
  }

  @Override
  public final void onBackKey(KeyEvent event) {
    switch (type) {
      case 0:
      default:
        // Only the first Back event counts, and auto-repeats and other keys return early, so a
        // held key dismisses the popup once.
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK || event.getRepeatCount() != 0) return;
        PopupWindow popupWindow = owner.popupWindow;
        if (popupWindow != null && popupWindow.isShowing()) {
          owner.dismiss();
        }
    }
  }
}
