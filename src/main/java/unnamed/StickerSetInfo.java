/*
 * Mutable holder for one sticker set: its documents, input id, numeric id, position and display
 * flags, all as public fields with no logic.
 */
package unnamed;

import java.util.ArrayList;

import org.telegram.tgnet.TLRPC;

public final class StickerSetInfo {
    public ArrayList documents = new ArrayList<>();
    public TLRPC.StickerSet stickerSet;
    public TLRPC.TL_inputStickerSetID inputStickerSetId;
    public Long id;
    public int position;
    public boolean installed;
    public boolean featured;
    public boolean selected;
    public boolean videos;
    public boolean masks;
}
