/*
 * Lays out a photo block of an instant page. The constructor finds the photo by id, picks the
 * stored size closest to the screen's photo size plus a stripped preview, and sizes the block to
 * the available width, capped in height at 55% of the display's longer side. loadImage passes the
 * chosen image and the preview to the inherited image receiver, and isFileAvailable looks for the
 * chosen size on disk.
 */
package unnamed;

import android.graphics.Rect;

import java.io.File;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.ImageReceiver;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;

public final class PagePhotoBlock extends PageBlock {

	public final TLRPC.Photo photo;

	public final TLRPC.PhotoSize photoSize;

	public final TLRPC.TL_photoStrippedSize strippedPhotoSize;

	public final TL_iv.pageBlockPhoto photoBlock;

	public PagePhotoBlock (InstantPageLayout instantPageLayout, Rect bound, int i1, TL_iv.pageBlockPhoto block, boolean rtl) {
		super(instantPageLayout, bound, i1, rtl);
		photoBlock = block;
		photo = instantPageLayout.findPhoto(block.photo_id);
		if (photo != null) {
			boolean opaque = false;
			photoSize = FileLoader.getClosestPhotoSizeWithSize(
				photo.sizes,
				AndroidUtilities.getPhotoSize(opaque),
				opaque,
				null,
				false
			);
			strippedPhotoSize = FileLoader.getStrippedPhotoSize(photo.sizes);
		} else {
			photoSize = null;
			strippedPhotoSize = null;
		}
		// With no usable size the block falls back to a 100x100 ratio, i.e. a square.
		int imageWidth = 100;
		int imageHeight = 100;
		if (photoSize != null) {
			imageWidth = photoSize.w;
			imageHeight = photoSize.h;
		}
		float maxWidth = availableWidth;
		blockWidth = (int) maxWidth;
		// Height keeps the image's aspect ratio: availableWidth 600 and a 1200x900 photo give
		// 600/1200*900 = 450; Math.max(1, ...) stops a zero width from dividing by zero.
		blockHeight = (int) (maxWidth / Math.max(1, imageWidth) * imageHeight);

		int maxSize = (int) (Math.max(AndroidUtilities.displaySize.x, AndroidUtilities.displaySize.y) * 0.55f);
		if (blockHeight > maxSize) {
			// Tall images are capped: on a 1080x2400 display maxSize is 1320, so a 500x2000 photo
			// becomes 1320/2000*500 = 330 wide and 1320 high.
			blockWidth = (int) (maxSize / (float) Math.max(1, imageHeight) * imageWidth);
			blockHeight = maxSize;
		}
		updateLayout();
	}

	@Override
	public final void loadImage (boolean z) {
		if (photo == null || photoSize == null) return;

		ImageLocation imageLocation = null;
		// With z false only the stripped preview location is passed, so nothing else is requested.
		if (z) {
			imageLocation = ImageLocation.getForPhoto(photoSize, photo);
		}

		ImageLocation mediaLocation = null;
		if (strippedPhotoSize != null) {
			mediaLocation = ImageLocation.getForPhoto(strippedPhotoSize, photo);
		}

		ImageReceiver receiver = imageReceiver;
		receiver.setImage(
			null,
			null,
			imageLocation,
			null,
			mediaLocation,
			"b1",
			null,
			photoSize.size,
			null,
			pageLayout.messageObjectRef,
			1
		);
	}

	@Override
	public final boolean isFileAvailable () {
		// A block with no chosen size counts as available.
		if (photoSize == null) return true;
		InstantPageLayout layout = pageLayout;

		FileLoader.getInstance(layout.accountId);
		File file = FileLoader.getPathToAttach(photoSize, null, true, true);
		FileLoader.getInstance(layout.accountId);
		File file_ = FileLoader.getPathToAttach(photoSize, null, false, true);

		// The file counts as present if either of the two paths to the attachment exists.
		if (!file.exists() && (file_ == null || !file_.exists())) {
			return false;
		}
		return true;
	}

	@Override
	public final TL_iv.PageBlock getBlock () {
		return photoBlock;
	}

	@Override
	public final String getImageKey () {
		return FileLoader.getAttachFileName(photoSize, null);
	}

	@Override
	public final boolean isSpoiler () {
		return photoBlock != null && photoBlock.spoiler;
	}

}
