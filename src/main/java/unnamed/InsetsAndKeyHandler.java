/*
 * Adapts one ShareAlert to several listener interfaces. Sheet slides move its layout, and the
 * accent color is read with the alert's theme key. Window-flag changes reapply its window effects.
 * Incoming window insets are stored, and the list is relaid out when they change. A back key press
 * dismisses the alert's popup window if it is showing.
 */
package unnamed;

import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowInsets;
import android.widget.PopupWindow;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import org.telegram.ui.ActionBar.Theme;

/**
 * One object implements several callbacks for a ShareAlert; the mode field is read only in
 * onBackKey.
 */
public final class InsetsAndKeyHandler implements SheetSlideListener, AccentProvider, KeyListener3, OnApplyWindowInsetsListener, ValueCallback2 {
    public final byte mode;
    public final ShareAlert owner;

    public InsetsAndKeyHandler(ShareAlert owner, byte mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onSheetSlide(int i, int i2, boolean z) {
        ShareAlert base = this.owner;
        base.updateLayoutPosition(i, z);
    }

    @Override
    public final int getAccent() {
        return Theme.getColor(Theme.ACCENT_KEY, this.owner.themeKey);
    }

    @Override
    public final void applyWindowFlags(int i) {
        ShareAlert base = this.owner;
        WindowEffects effects = base.windowEffects;
        // Effects are applied only on API 31 and above and only when a WindowEffects object
        // exists. When FlagUtils reports flag 4 in i, the window state's flags are reapplied
        // first; the effects are then sized to the root view's current width and height.
        if (Build.VERSION.SDK_INT >= 31 && effects != null) {
            boolean z = FlagUtils.hasFlag(i, 4);
            if (z) {
                effects.applyFlags(base.windowState.getFlags());
            }
            effects.apply(base.effectParams, base.root.getWidth(), base.root.getHeight());
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        WindowInsets insets = windowInsets.toWindowInsets();
        ShareAlert base = this.owner;
        base.applyInsets(insets);
        // 519 is a WindowInsetsCompat type mask. The list is relaid out only when these insets
        // differ from the stored ones, so repeated identical insets cause no layout pass.
        Insets systemInsets = windowInsets.getInsets(519);
        if (!base.contentInsets.equals(systemInsets)) {
            base.contentInsets = systemInsets;
            base.listView.requestLayout();
        }
        // The insets are reported as fully consumed once the alert has applied them.
        return WindowInsetsCompat.CONSUMED;
    }

    @Override
    public final void onBackKey(KeyEvent keyEvent) {
        ShareAlert base = this.owner;
        // Both branches behave alike: key code 4 is KEYCODE_BACK. Only the first, non-repeated
        // event of a press dismisses a showing popup; other keys and repeat events are ignored.
        switch (this.mode) {
            case 2:
                if (keyEvent.getKeyCode() == 4 && keyEvent.getRepeatCount() == 0) {
                    PopupWindow pw = base.popupWindow;
                    if (pw != null && pw.isShowing()) {
                        base.popupWindow.dismiss(true);
                        return;
                    }
                    return;
                }
                return;
            default:
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
                    PopupWindow pw = base.popupWindow;
                    if (pw != null && pw.isShowing()) {
                        base.popupWindow.dismiss(true);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
