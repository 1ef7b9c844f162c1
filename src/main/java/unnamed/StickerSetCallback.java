/*
 * Passes a sticker-set result to a StickerSetHolder. Type 0 calls setStickerSet, and any other
 * type calls updateStickerSet.
 */
package unnamed;

import org.telegram.tgnet.TLRPC;

public final class StickerSetCallback implements Callback10 {
    public final byte type;
    public final StickerSetHolder holder;

    public StickerSetCallback(StickerSetHolder holder, byte type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final void onResult(Object obj) {
        byte type = this.type;
        StickerSetHolder holder = this.holder;
        // Any other non-null result type makes this cast throw ClassCastException. A null result
        // is passed on as null.
        TLRPC.TL_messages_stickerSet tL_messages_stickerSet = (TLRPC.TL_messages_stickerSet) obj;
        switch (type) {
            case 0:
                holder.setStickerSet(tL_messages_stickerSet);
                return;
            default:
                holder.updateStickerSet(tL_messages_stickerSet);
                return;
        }
    }
}
