/*
 * Applies a picked colour to one theme key. kind selects which static Theme colour, if any, is
 * updated, and every case saves the colour under key through the owner's editor. Kinds 0 and 4,
 * and any kind outside 0 to 4, also post notification 365 on the NotificationCenter instance
 * chosen by editor.baseMargin.
 */
package unnamed;

import org.telegram.messenger.NotificationCenter;
import org.telegram.ui.ActionBar.Theme;

public final class IntResultCallback implements ColorChangeListener {
    public final byte kind;
    public final String key;
    public final ColorPickerDelegate owner;

    public IntResultCallback(ColorPickerDelegate delegate, String key, byte kind) {
        this.kind = kind;
        this.owner = delegate;
        this.key = key;
    }

    @Override
    public final void onColorChanged(int color) {
        byte kind = this.kind;
        String key = this.key;
        ColorPickerDelegate delegate = this.owner;
        switch (kind) {
            case 0:
                Theme.primaryCustomColor = color;
                delegate.editor.saveThemeInt(color, key);
                NotificationCenter.getInstance(delegate.editor.baseMargin).postNotification(365, 1);
                return;
            case 1:
                Theme.secondaryCustomColor = color;
                delegate.editor.saveThemeInt(color, key);
                return;
            // Kinds 2 and 3 behave the same way: they only save the colour and post no
            // notification.
            case 2:
                delegate.editor.saveThemeInt(color, key);
                return;
            case 3:
                delegate.editor.saveThemeInt(color, key);
                return;
            case 4:
                Theme.tertiaryCustomColor = color;
                delegate.editor.saveThemeInt(color, key);
                NotificationCenter.getInstance(delegate.editor.baseMargin).postNotification(365, 1);
                return;
            // Every kind outside 0 to 4, including negative bytes, ends up here and updates
            // extraCustomColor.
            default:
                Theme.extraCustomColor = color;
                delegate.editor.saveThemeInt(color, key);
                NotificationCenter.getInstance(delegate.editor.baseMargin).postNotification(365, 1);
                return;
        }
    }
}
