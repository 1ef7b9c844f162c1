/*
 * Receives a picked color and stores it by kind: kind 0 sets Theme.pickedColorFirst, and any other
 * value sets Theme.pickedColorSecond. In both cases the color and token then go to onColorPicked
 * on holder.target, which must be a ChatThemeFragment for the cast to succeed.
 */
package unnamed;

import org.telegram.ui.ActionBar.Theme;

public final class HrListener implements ColorChangeListener {
    public final byte kind;
    public final SettingsHolder holder;
    public final String token;

    public HrListener(SettingsHolder holder, String token, byte kind) {
        this.kind = kind;
        this.holder = holder;
        this.token = token;
    }

    @Override
    public final void onResult(int color) {
        byte kind = this.kind;
        String token = this.token;
        SettingsHolder holder = this.holder;
        switch (kind) {
            case 0:
                Theme.pickedColorFirst = color;
                ((ChatThemeFragment) holder.target).onColorPicked(color, token);break;
            default:
                Theme.pickedColorSecond = color;
                ((ChatThemeFragment) holder.target).onColorPicked(color, token);
        }
    }
}
