/*
 * Runnable that performs one operation on a sticker set for StickersActivity, chosen by the action
 * byte. 0 opens the set, 1 copies its share text to the clipboard, 2 offers that text through the
 * system share chooser, and any other value removes the set.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.StickersActivity;

public final class StickerSetAction implements Runnable {
    /**
     * Fixed at construction, so each instance always performs the same one of the four branches.
     */
    public final byte action;
    public final StickersActivity activity;
    public final TLRPC.TL_messages_stickerSet stickerSet;

    public StickerSetAction(StickersActivity activity, TLRPC.TL_messages_stickerSet stickerSet, byte action) {
        this.action = action;
        this.activity = activity;
        this.stickerSet = stickerSet;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                activity.openStickerSet(stickerSet);
                return;
            case 1:
                // copy the set's share text to the clipboard
                try {
                    ((ClipboardManager) ApplicationLoader.applicationContext.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("label", activity.getStickerSetShareText(stickerSet)));
                    // Shown only after the clipboard write succeeds; if anything in this branch
                    // throws, the exception is logged and no bulletin appears.
                    BulletinFactory.create(activity).show();
                    return;
                } catch (Exception e) {
                    Logger2.logException(e);
                    return;
                }
            case 2:
                // share the set's text through the system chooser
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", activity.getStickerSetShareText(stickerSet));
                    // The chooser is launched for result with request code 500, and any exception
                    // while building or launching it is logged before the action ends.
                    activity.getParentActivity().startActivityForResult(Intent.createChooser(intent, LocaleController.getString(2131742729, null)), 500);
                    return;
                } catch (Exception e2) {
                    Logger2.logException(e2);
                    return;
                }
            // Covers every action value other than 0, 1 and 2, such as 3 or -1.
            default:
                activity.removeStickerSet(stickerSet);
                return;
        }
    }
}
