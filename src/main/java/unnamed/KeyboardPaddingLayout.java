/*
 * Until a real keyboard height is measured, this layout reserves bottom padding equal to the saved
 * keyboard height. After that it drops the padding for good.
 */
package unnamed;

import android.content.Context;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.ui.ActionBar.ActionBarLayout;

public final class KeyboardPaddingLayout extends KeyboardAwareLayout {
    /**
     * Latches to true on the first measure that sees a nonzero keyboard height, and is never
     * reset, so the padding then stays zero.
     */
    public boolean hasAdjustedPadding;

    public KeyboardPaddingLayout(Context context, ActionBarLayout parent) {
        super(context, parent);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        updateKeyboardHeight();
        if (getKeyboardHeight() == 0 && !this.hasAdjustedPadding) {
            // Read from kbd_height in the global preferences, falling back to 200dp when nothing
            // is stored.
            keyboardPadding = MessagesController.getGlobalPreferences().getInt("kbd_height", AndroidUtilities.dp(200.0f));
            setPadding(0, 0, 0, keyboardPadding);
        } else {
            this.hasAdjustedPadding = true;
            setPadding(0, 0, 0, 0);
        }
        // Padding is set before measuring the children, so this pass already uses it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
