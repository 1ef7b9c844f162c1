/*
 * RecyclerView adapter that shows one small cover image per sticker set, taken from the host's
 * featuredCovers or covers list according to the featured flag. onBindViewHolder picks a cover
 * document: the set's own cover, else the document matching the set's thumbnail id, else the first
 * document. It then loads either the set thumbnail or that document into a BackupImageView. Every
 * item has view type 0 and is a 34dp square cell holding a 24dp image.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.RecyclerListView;

public final class StickerSetCoveredAdapter extends RecyclerListView.SelectionAdapter {

    public final PageDataHolder host;
    public final boolean featured;

    public StickerSetCoveredAdapter(final PageDataHolder host, final boolean featured) {
        super();
        this.host = host;
        this.featured = featured;
    }

    @Override
    public final boolean onFailedToRecycleView(ViewHolder holder) {
        return true;
    }

    @Override
    public final int getItemCount() {
        boolean requiredPath = featured;
        PageDataHolder dataHolder = host;
        if (requiredPath) {
            // The list is chosen by featured, and onBindViewHolder reads from the same list so
            // positions line up.
            return dataHolder.featuredCovers.size();
        }
        return dataHolder.covers.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return 0;
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        BackupImageView imageView = (BackupImageView) holder.itemView;
        boolean requiredPath = featured;
        PageDataHolder dataHolder = host;
        TLRPC.StickerSetCovered coveredStickerSet = (TLRPC.StickerSetCovered)((requiredPath) ? dataHolder.featuredCovers : dataHolder.covers).get(position);
        // The bound set is kept as the view's tag.
        imageView.setTag(coveredStickerSet);
        ArrayList<TLRPC.Document> stickerSetCoveredDocuments = null;

        // Source of the document list: full-covered sets carry their documents, and no-covered
        // sets look up the set among the account's loaded sticker sets (null if it is not found).
        // Any other set uses its covers list.
        if (coveredStickerSet instanceof TLRPC.TL_stickerSetFullCovered || coveredStickerSet instanceof TLRPC.TL_stickerSetNoCovered) {
            if (coveredStickerSet instanceof TLRPC.TL_stickerSetFullCovered) {
                stickerSetCoveredDocuments = ((TLRPC.TL_stickerSetFullCovered) coveredStickerSet).documents;
            } else if (coveredStickerSet instanceof TLRPC.TL_stickerSetNoCovered) {
                TLRPC.messages_StickerSet stickerSet2 = AccountInstance.forAccount(dataHolder.accountId).getStickerSet(AccountInstance.getInputSet(coveredStickerSet.set), false);
                if (stickerSet2 == null) {
                    stickerSetCoveredDocuments = null;
                } else {
                    stickerSetCoveredDocuments = stickerSet2.documents;
                }
            }
        } else {
            stickerSetCoveredDocuments = coveredStickerSet.covers;
        }

        TLRPC.Document stickerDoc = coveredStickerSet.cover;
        // The fallback runs only when there is no cover and the document list is non-empty. A
        // document matching thumb_document_id wins; otherwise the first document is used.
        if (stickerDoc == null && stickerSetCoveredDocuments != null && !stickerSetCoveredDocuments.isEmpty()) {
            if (coveredStickerSet.set != null) {
                for (int a = 0; a < stickerSetCoveredDocuments.size(); a++) {
                    if (stickerSetCoveredDocuments.get(a).id == coveredStickerSet.set.thumb_document_id) {
                        stickerDoc = stickerSetCoveredDocuments.get(a);
                        break;
                    }
                }
            }

            if (stickerDoc == null) {
                stickerDoc = stickerSetCoveredDocuments.get(0);
            }
        }

        if (stickerDoc != null) {
            if (featured) {
                // In featured mode, premium stickers are tinted with the themeKey color and all
                // others have the filter cleared.
                imageView.setColorFilter(MessageObject.isPremiumSticker(stickerDoc) ? Theme.getColor(dataHolder.themeKey) : null);
            }
            // Looks for a set thumbnail of size 90; any placeholder built from the set thumbs is
            // sized 512 by 512.
            TLObject object = FileLoader.findThumb(coveredStickerSet.set.thumbs, 90, false, null, false);
            ThumbDrawable thumbPlaceholder = ThumbDrawableFactory.create(coveredStickerSet.set.thumbs, Theme.sheetColor, 0.2F, false);
            if (thumbPlaceholder != null) {
                thumbPlaceholder.width = 512;
                thumbPlaceholder.height = 512;
            }

            // The document itself is loaded when the set has no thumbnail or the sticker is
            // animated.
            if (object == null || MessageObject.isAnimatedSticker(stickerDoc)) {
                object = stickerDoc;
            }
            ImageLocation imageLocation;

            if (object instanceof TLRPC.Document) {
                TLRPC.PhotoSize photoSize = FileLoader.findThumb(stickerDoc.thumbs, 90, false, null, false);
                imageLocation = ImageLocation.forDocument(photoSize, stickerDoc);
            } else if (object instanceof TLRPC.PhotoSize) {
                imageLocation = ImageLocation.forPhoto((TLRPC.PhotoSize)object, stickerDoc, coveredStickerSet.set.thumb_version);
            } else {
                // Any other object type ends binding without setting an image.
                return;
            }

            if (imageLocation != null) {
                // The device flag check decides the filter: when it fails, only the first frame is
                // shown.
                String filter = (!DeviceFlags.check(featured ? 16388 : 1)) ? "30_30_firstframe" : "30_30";

                // Video or animated documents use their thumbnail location: setPreview when a
                // placeholder exists, otherwise setImage with the full location.
                if (object instanceof TLRPC.Document && (MessageObject.isVideoDocument(stickerDoc, true) || MessageObject.isAnimatedSticker(stickerDoc))) {
                    if (thumbPlaceholder != null) {
                        imageView.setPreview(ImageLocation.thumbOf(stickerDoc), filter, thumbPlaceholder, coveredStickerSet);
                    } else {
                        imageView.setImage(ImageLocation.thumbOf(stickerDoc), filter, imageLocation, null, 0, coveredStickerSet);
                    }
                } else {
                    // A location of type 1 loads as tgs with the filter; any other type loads as
                    // webp with no filter.
                    if (imageLocation.type == 1) {
                        imageView.setSticker(imageLocation, filter, "tgs", thumbPlaceholder, coveredStickerSet);
                        return;
                    }
                    imageView.setSticker(imageLocation, null, "webp", thumbPlaceholder, coveredStickerSet);
                }
            }
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each cell is a 34dp square holding a 24dp image drawn with aspect fit.
        StickerCoverView imageView = new StickerCoverView(this, host.getContext());
        imageView.setSize(AndroidUtilities.dp(24.0f), AndroidUtilities.dp(24.0f));
        imageView.setLayerNum(1);
        imageView.setAspectFit(true);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(AndroidUtilities.dp(34.0f), AndroidUtilities.dp(34.0f)));
        return new RecyclerListView.Holder(imageView);
    }
}
