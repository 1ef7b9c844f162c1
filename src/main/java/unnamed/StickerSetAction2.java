/*
 * Callback that, when it receives a list, either applies or drops a sticker set on the account,
 * depending on the stored action byte. Both calls pass the set's id with false as the second
 * argument.
 */
package unnamed;

import java.util.ArrayList;

import org.telegram.messenger.AccountInstance;
import org.telegram.tgnet.TLRPC;

public final class StickerSetAction2
implements Callback10 {
    public final TLRPC.StickerSet stickerSet;
    public final AccountInstance listener;
    public final byte actionType;

    public StickerSetAction2(AccountInstance accountInstance, TLRPC.StickerSet stickerSet, byte by) {
        this.actionType = by;
        this.listener = accountInstance;
        this.stickerSet = stickerSet;
    }

    @Override
    public final void accept(Object object) {
        byte by = this.actionType;
        TLRPC.StickerSet stickerSet = this.stickerSet;
        AccountInstance accountInstance = this.listener;
        ArrayList arrayList = (ArrayList)object;
        // Only action 0 applies the set; every other value falls to the default and drops it.
        switch (by) {
            case 0: {
                accountInstance.applyStickerSet(stickerSet.id, false);
                return;
            }
            default: {
                accountInstance.dropStickerSet(stickerSet.id, false);
                return;
            }
        }
    }
}
