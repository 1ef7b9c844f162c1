/*
 * Reads a cached sticker set from the stickersets2 table of the account's message storage, then
 * hands the result to the UI thread. Mode 0 looks the row up by inputSet.id, and any other mode
 * looks it up by the lowercased inputSet.short_name. The stored blob is deserialized and then
 * dropped if a nonzero expected hash differs from the stored one. In every case a StickerSetResult
 * is posted with AndroidUtilities.runOnUIThread. It carries the set, or null, plus the name,
 * callback, force flag and input set.
 */
package unnamed;

import org.telegram.SQLite.SQLiteCursor;
import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.NativeByteBuffer;
import org.telegram.tgnet.TLRPC;

public final class StickerSetLoadTask implements Runnable{
    public final byte mode;


    public final AccountInstance controller;
    public final TLRPC.InputStickerSet inputSet;
    public final Integer hash;

    public final Acceptor callback;
    public final boolean force;
    public final String stickerSetName;



    public StickerSetLoadTask(AccountInstance currentAccount, TLRPC.InputStickerSet inputStickerSet, Integer hash, String shortName, Acceptor callback, boolean load, byte mode) {
        this.mode = mode;
        controller = currentAccount;
        inputSet = inputStickerSet;
        this.hash = hash;
        this.stickerSetName = shortName;
        this.callback = callback;
        this.force = load;
    }
    @Override
    public final void run() {
        byte mode = this.mode;
        TLRPC.messages_StickerSet stickerSet = null;
        SQLiteCursor cursor = null;
        NativeByteBuffer data = null;
        Integer hash = this.hash;
        switch (mode) {
            case 0:
                long inputSetId = inputSet.id;
        try {
            // LIMIT 1 takes one row; no row, or a NULL data column, leaves stickerSet null.
            cursor = controller.getMessagesStorage().database.queryFinalized("SELECT data, hash FROM stickersets2 WHERE id = ? LIMIT 1", inputSetId);
            if (cursor.next()) {
                if (!cursor.isNull(0)) {
                    data = cursor.byteBufferValue(0);
                    if (data != null) {
                        // The leading 32-bit value is read first and passed to TLdeserialize with
                        // the rest of the buffer.
                        stickerSet = TLRPC.messages_StickerSet.TLdeserialize(data, data.readInt32(false), false);
                        int oldHash = cursor.intValue(1);
                        // Unboxing makes this a value comparison; a null or 0 hash accepts any
                        // stored version, while hash 5 against a stored 7 discards the set.
                        if (hash != null && hash != 0 && hash != oldHash) {
                            data.reuse();
                            // Clearing data after reuse stops the finally block from releasing the
                            // buffer a second time.
                            data = null;
                            stickerSet = null;
                        }
                    }
                }
            }
} catch (Throwable e) {
    // Errors are only logged; the result is still posted below.
    Logger2.logError(e);
} finally {
    // The buffer and cursor are released on every path, including after an exception.
    if (data != null) {
        data.reuse();
    }
    if (cursor != null) {
        cursor.dispose();
    }
}

// Posted with mode 1 here and with mode 0 from the short-name branch.
AndroidUtilities.runOnUIThread(new StickerSetResult(controller, stickerSet, stickerSetName, callback, force, inputSet, (byte) 1));
                return;
            default:
                // Short names are matched in lower case.
                String shortnameLowerCase = inputSet.short_name.toLowerCase();
        try {
            cursor = controller.getMessagesStorage().database.queryFinalized("SELECT data, hash FROM stickersets2 WHERE short_name = ? LIMIT 1", shortnameLowerCase);
            if (cursor.next()) {
                if (!cursor.isNull(0)) {

                    data = cursor.byteBufferValue(0);
                    if (data != null) {

                        stickerSet = TLRPC.messages_StickerSet.TLdeserialize(data, data.readInt32(false), false);
                        int oldHash = cursor.intValue(1);
                        if (hash != null && hash != 0 && hash != oldHash) {
                            data.reuse();
                            data = null;
                            stickerSet = null;
                        }
                    }
                }
            }
} catch (Throwable e) {
    Logger2.logError(e);
} finally {
    if (data != null) {
        data.reuse();
    }
    if (cursor != null) {
        cursor.dispose();
    }
}
AndroidUtilities.runOnUIThread(new StickerSetResult(controller, stickerSet, stickerSetName, callback, force, inputSet, (byte) 0));
        }


}
}
