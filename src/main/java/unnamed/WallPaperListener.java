package unnamed;

import org.telegram.tgnet.TLRPC;

/** Told the wallpaper the user picked. */
public interface WallPaperListener {
    void onWallPaper(TLRPC.WallPaper paper);
}
