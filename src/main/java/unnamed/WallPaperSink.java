package unnamed;

import org.telegram.tgnet.TLRPC;

/**
 * Receives the wallpaper picked from a list. Its implementors name the one operation in two
 * spellings; the first hands on to the second unless an implementor's own method takes it.
 */
public interface WallPaperSink {

    default void onWallPaperSelected(TLRPC.WallPaper wallPaper) {
        onWallpaperSelected(wallPaper);
    }

    default void onWallpaperSelected(TLRPC.WallPaper wallPaper) {
    }
}
