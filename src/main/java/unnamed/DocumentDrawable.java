/*
 * A drawable that EmojiCache builds from an account, a type and a TLRPC.Document, and that reports
 * a fixed 24dp square size, converted to pixels for the screen density.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLRPC;

public final class DocumentDrawable extends EmojiCache {

    @Override
    public final int getIntrinsicHeight() {
        return AndroidUtilities.dp(24.0f);
    }

    @Override
    public final int getIntrinsicWidth() {
        return AndroidUtilities.dp(24.0f);
    }
    public DocumentDrawable(int accountInstance, int type, TLRPC.Document document) {
        super(accountInstance, type, document);
    }
}
