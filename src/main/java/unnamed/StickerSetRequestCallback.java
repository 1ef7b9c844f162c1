/*
 * A callback for a create-sticker-set request that hands the response, the error and the original
 * request to the UI thread inside a SwitchTask with case byte 23.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class StickerSetRequestCallback implements RequestDelegate {
    public final StickerSetCreator owner;

    public final TLRPC.TL_stickers_createStickerSet request;

    public StickerSetRequestCallback(StickerSetCreator owner, TLRPC.TL_stickers_createStickerSet tl_stickers_createStickerSet) {
        this.owner = owner;
        this.request = tl_stickers_createStickerSet;
    }

    @Override
    public final void run(TLObject tLObject, TLRPC.TL_error tL_error) {
        // SwitchTask receives this callback so it can reach the owner. The response and error are
        // passed on as they arrived.
        AndroidUtilities.runOnUIThread(new SwitchTask(this, tL_error, this.request, tLObject, (byte) 23));
    }
}
