/*
 * Click handler for one sticker view. A click opens a sticker preview for the sticker and document
 * on the holder's current account. It then reports the sticker as selected back to the same
 * PageDataHolder. The holder supplies the account, context, parent fragment and container, and it
 * also receives the callbacks.
 */
package unnamed;

import android.view.View;

import org.telegram.messenger.AccountInstance;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class StickerClickListener implements View.OnClickListener {
    public final boolean isFirst;
    public final PageDataHolder fragment;
    public final ElevatedColorView parent;
    public final TLRPC.StickerSet stickerSet;
    public final boolean isEmoji;
    public final TLObject sticker;
    public final TLRPC.Document document;


    public StickerClickListener(PageDataHolder fragment, TLObject sticker, TLRPC.Document document, boolean isFirstParam, ElevatedColorView stickerImageView,	TLRPC.StickerSet stickerSet1, boolean isEmojiParam) {
        this.fragment = fragment;
        this.sticker = sticker;
        this.document = document;
        this.isFirst = isFirstParam;
        this.parent = stickerImageView;
        this.stickerSet = stickerSet1;
        this.isEmoji = isEmojiParam;
    }

    @Override
    public final void onClick(View view) {
        PageDataHolder fragment = this.fragment;
        // The mode argument is 0 when isFirst is set and 2 otherwise. The StickerCallback gets the
        // same sticker, set, document and emoji flag, so preview actions act on this sticker.
        AccountInstance.getInstance(fragment.currentAccount).openStickerPreview(fragment.getContext(), this.sticker, this.document, this.isFirst ? 0 : 2, fragment.parentFragment, fragment.container, false, true, new StickerCallback(fragment, this.parent, this.sticker, this.stickerSet, this.document, this.isEmoji), false);
        // This runs right after the preview is opened, not after it closes. The final true is
        // always passed from this listener.
        fragment.onStickerSelected(this.parent, this.sticker, this.stickerSet, this.document, this.isEmoji, true);
    }
}
