/*
 * Runnable that hands a fixed TLRPC.InputStickerSet to an Acceptor when it runs.
 */
package unnamed;

import org.telegram.tgnet.TLRPC;

public final class StickerSetTask implements Runnable {
    public final byte kind;
    public final TLRPC.InputStickerSet stickerSet;
    public final Acceptor controller;

    public StickerSetTask(Acceptor controller, TLRPC.InputStickerSet stickerSet, byte kind) {
        this.kind = kind;
        this.controller = controller;
        this.stickerSet = stickerSet;
    }

    @Override
    public final void run() {
        // Both branches make the same accept call with the same sticker set, so every kind value
        // leads to identical behaviour.
        switch (kind) {
            case 0:
                controller.accept(stickerSet);
                return;
            default:
                controller.accept(stickerSet);
                return;
        }
    }
}
