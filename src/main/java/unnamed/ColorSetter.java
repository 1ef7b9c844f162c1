/*
 * Color-picker callback that stores the picked color in one of four static Theme fields, chosen by
 * colorKey, and saves it through the owner's fragment under the same field name.
 */
package unnamed;

import org.telegram.ui.ActionBar.Theme;

public final class ColorSetter implements ColorChangeListener {

    public final byte colorKey;
    public final SettingsHolder owner;

    public ColorSetter(SettingsHolder owner, byte colorKey) {
        this.colorKey = colorKey;
        this.owner = owner;
    }

    @Override
    public final void onColorChanged(int color) {
        SettingsHolder h = owner;
        // Every branch casts owner.fragment to ChatThemeFragment, so a fragment of any other type
        // throws ClassCastException.
        switch (colorKey) {
            // Any colorKey other than 0, 1 or 2 falls here and sets the date color.
            default:
                Theme.chatDateColor = color;
                ((ChatThemeFragment) h.fragment).saveThemeColor(color, "chatDateColor");
                break;
            case 1:
                Theme.chatDateBubbleColor = color;
                // The bubble paint is recolored only if it exists; it takes the new color when
                // custom bubble colors are on and the cached bubbleColorKey color otherwise.
                if (Theme.dateBubblePaint != null) {
                    int bubbleColor = Theme.colorCache.get(Theme.bubbleColorKey);
                    Theme.dateBubblePaint.setColor(
                        Theme.useCustomBubbleColor ? Theme.chatDateBubbleColor : bubbleColor);
                }
                ((ChatThemeFragment) h.fragment).saveThemeColor(color, "chatDateBubbleColor");
                break;
            case 2:
                Theme.chatAttachTextColor = color;
                ((ChatThemeFragment) h.fragment).saveThemeColor(color, "chatAttachTextColor");
                break;
            case 0:
                Theme.chatContactNameColor = color;
                ((ChatThemeFragment) h.fragment).saveThemeColor(color, "chatContactNameColor");
                break;
        }
    }
}
