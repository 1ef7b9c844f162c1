/*
 * Runs after a bitmap load for a theme slug. It reloads the wallpaper when that slug belongs to
 * the active theme and has not been handled yet. action 0 matches the slug against the accent's
 * patternSlug, and any other action matches it against the theme wallpaper's wallpaperSlug.
 */
package unnamed;

import org.telegram.ui.ActionBar.Theme;

public final class TagAddCallback implements Acceptor {
    public final byte action;
    public final String tagName;
    public final boolean flag;

    public TagAddCallback(byte action, String tagName, boolean flag) {
        this.action = action;
        this.flag = flag;
        this.tagName = tagName;
    }


    @Override
    public final void accept(Object p_result) {
        byte action = this.action;
        String tagName = this.tagName;
        boolean flag = this.flag;
        BitmapResult bitmapResult = (BitmapResult) p_result;
        switch (action) {
            default -> {
                // Theme.loadedSlugs.add returns false for a slug already present, so each slug
                // triggers at most one reload while it stays in the set. The slug is recorded even
                // when it matches nothing.
                if (bitmapResult != null && flag && Theme.loadedSlugs.add(tagName)) {
                    ThemeInfo theme = Theme.currentTheme;
                    ThemeWallpaper wallpaper = theme == null ? null : theme.wallpaper;
                    if (wallpaper != null && tagName.equals(wallpaper.wallpaperSlug)) {
                        Theme.reloadWallpaper(true);
                    }
                }
            }
            case 0 -> {
                if (bitmapResult != null && flag && Theme.loadedSlugs.add(tagName)) {
                    ThemeInfo theme = Theme.currentTheme;
                    ThemeAccent accent = theme == null ? null : theme.getAccent(false);
                    if (accent != null && tagName.equals(accent.patternSlug)) {
                        Theme.reloadWallpaper(true);
                    }
                }
            }
        }
    }
}
