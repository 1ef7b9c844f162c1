/*
 * Applies an integer setting to one of four static chat text sizes in Theme, chosen by kind, and
 * saves it through the owner's fragment. When the setting's value already equals the current size,
 * nothing is written or saved, so repeated calls with an unchanged value cost nothing.
 */
package unnamed;

import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.Theme;

public final class ChatTextSizeListener implements ChangeListener {
    /**
     * Selects the target size: 0 is the status size, 1 the time size, 2 the date size, and any
     * other value the edit-text size.
     */
    public final byte kind;
    public final SettingsHolder owner;
    /**
     * The new size is always read from this setting when applySize runs.
     */
    public final IntSetting source;

    public ChatTextSizeListener(
            SettingsHolder owner,
            IntSetting source,
            byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.source = source;
    }

    @Override
    public final void applySize(AlertDialog dialog, int value) {
        switch (kind) {
            case 0:
                // Skips both the static write and the save when the size is unchanged, so
                // unchanged values never reach saveThemeSize.
                if (source.getValue() != Theme.chatStatusSize) {
                    Theme.chatStatusSize = source.getValue();
                    // owner.fragment must be a ChatThemeFragment at this point, or the cast throws
                    // ClassCastException.
                    ChatThemeFragment chatThemeFragment2 = (ChatThemeFragment) owner.fragment;
                    // The string key passed with the value matches the Theme field being updated,
                    // so each size is saved under its own name.
                    chatThemeFragment2.saveThemeSize(source.getValue(), "chatStatusSize");
                    break;
                }
                break;
            case 1:
                if (source.getValue() != Theme.chatTimeSize) {
                    ChatThemeFragment chatThemeFragment3 = (ChatThemeFragment) owner.fragment;
                    Theme.chatTimeSize = source.getValue();
                    chatThemeFragment3.saveThemeSize(source.getValue(), "chatTimeSize");
                    break;
                }
                break;
            case 2:
                if (source.getValue() != Theme.chatDateSize) {
                    ChatThemeFragment chatThemeFragment4 = (ChatThemeFragment) owner.fragment;
                    Theme.chatDateSize = source.getValue();
                    chatThemeFragment4.saveThemeSize(source.getValue(), "chatDateSize");
                    break;
                }
                break;
            // Catches every kind other than 0, 1 and 2, so an unexpected kind changes the
            // edit-text size rather than doing nothing.
            default:
                if (source.getValue() != Theme.chatEditTextSize) {
                    ChatThemeFragment chatThemeFragment5 = (ChatThemeFragment) owner.fragment;
                    Theme.chatEditTextSize = source.getValue();
                    chatThemeFragment5.saveThemeSize(source.getValue(), "chatEditTextSize");
                    break;
                }
                break;
        }
    }
}
