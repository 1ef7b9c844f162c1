/*
 * An Acceptor bound to a page that pushes a selection into the page's host. Part 0 takes an
 * emoticon string and sets the wallpaper, and any other part takes an Integer color. Both paths
 * call updateState(true) before their own refresh.
 */
package unnamed;

import org.telegram.tgnet.TLRPC;

public final class ThemeValueSetter implements Acceptor {
    public final byte part;
    public final ListHostPage parent;
    public ThemeValueSetter(ListHostPage page, byte i) {
        part = i;
        parent = page;
    }

    @Override
    public final void accept(Object o) {
        switch (part) {
            case 0: {
                String emoticonStringOnSelect = (String) o;
                ListHost2 viewpagerModel = parent.host;
                // A null emoticon restores savedWallpaper, the empty string clears the wallpaper,
                // and any other string builds a file-less wallpaper keyed by that emoticon.
                if (emoticonStringOnSelect == null) {
                    viewpagerModel.wallpaper = viewpagerModel.savedWallpaper;
                } else if (emoticonStringOnSelect.equals("")) {
                    viewpagerModel.wallpaper = null;
                } else {
                    viewpagerModel.wallpaper = new TLRPC.TL_wallPaperNoFile();
                    viewpagerModel.wallpaper.id = 0;
                    TLRPC.WallPaper wallpaper = viewpagerModel.wallpaper;
                    wallpaper.flags |= 4;
                    // A fresh settings object is created, so the emoticon is the only setting this
                    // wallpaper carries.
                    wallpaper.settings = new TLRPC.TL_wallPaperSettings();
                    viewpagerModel.wallpaper.settings.emoticon = emoticonStringOnSelect;
                }
                viewpagerModel.updateState(true);
                viewpagerModel.updateWallpaper(true);
                return;
            }
        }
        Integer selectedColor = (Integer) o;
        ListHost2 viewpagerModel = parent.host;
        viewpagerModel.selectedColor = selectedColor;
        // Choosing a color drops a collectible emoji status; any other status is kept.
        if (viewpagerModel.emojiStatus instanceof TLRPC.TL_emojiStatusCollectible) {
            viewpagerModel.emojiStatus = null;
        }
        viewpagerModel.updateState(true);
        viewpagerModel.updateColors();
        viewpagerModel.updatePreview(true);
        return;
    }
}
