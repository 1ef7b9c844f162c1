/*
 * Applies theme values to each View it receives, acting only on AvatarView instances and using the
 * mode fixed at construction. Mode 0 sets the item background color from the host's resources
 * provider; any other mode sets a fallback wallpaper. The argument must be a View, or the cast
 * fails.
 */
package unnamed;

import android.view.View;

import org.telegram.ui.ActionBar.Theme;

public final class ThemeViewUpdater implements Acceptor {
    public final byte mode;
    public final ThemeHost theme;

    public ThemeViewUpdater(ThemeHost theme, byte b) {
        this.mode = b;
        this.theme = theme;
    }

    @Override
    public final void accept(Object obj) {
        byte b = this.mode;
        ThemeHost theme = this.theme;
        View view = (View) obj;
        switch (b) {
            case 0:
                if (view instanceof AvatarView) {
                    view.setBackgroundColor(Theme.getColor(Theme.keyItemBackground, theme.resourcesProvider));
                    return;
                }
                return;
            default:
                if (view instanceof AvatarView) {
                    AvatarView avatarView = (AvatarView) view;
                    // The host's fallback wallpaper is used only when the view's current wallpaper
                    // state has none. Otherwise the fallback is cleared to null.
                    avatarView.setFallbackWallpaper(avatarView.wallpaperState.current.hasWallpaper ? null : theme.fallbackWallpaper);
                    return;
                }
                return;
        }
    }
}
