/*
 * Represents a video block in an instant-view page layout. The constructor resolves the document
 * by id, records whether it is round or streamable, and picks thumbnails. It then fits the video's
 * aspect ratio into the available width, capping height at 55% of the longer screen side. Later
 * calls decide whether the file is already on disk and whether streaming may start under
 * auto-download settings. They then load either the video itself or only its thumbnails into the
 * block's image receiver.
 */
package unnamed;
import org.telegram.messenger.DownloadController;

import android.graphics.Point;
import android.graphics.Rect;

import java.io.File;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;

public final class PageVideoBlock extends PageBlock {
  public final TLRPC.Document document;
  public final boolean isRound;
  public final boolean isStreamable;
  public final TL_iv.pageBlockVideo pageVideo;
  public final TLRPC.TL_photoStrippedSize strippedThumb;
  public final TLRPC.PhotoSize thumb;

  public PageVideoBlock(InstantPageLayout layout, Rect rect, int index, TL_iv.pageBlockVideo video, boolean flag) {
    super(layout, rect, index, flag);
    this.pageVideo = video;
    // The document can be null, and the else branch below handles that case. hasLocalFile,
    // isStreamingReady and loadMedia check it again before use.
    TLRPC.Document document = layout.findDocument(video.video_id);
    this.document = document;
    boolean round = MessageObject.isRoundDocument(document);
    this.isRound = round;
    // Round videos count as streamable whatever the document's own streamable check says.
    this.isStreamable = round || MessageObject.isStreamableDocument(document, false);
    int width = 100;
    int height;
    if (document != null) {
      // Picks the thumbnail whose size is closest to 320 from the document's thumbs.
      TLRPC.PhotoSize thumb = FileLoader.getClosestPhotoSize(document.thumbs, 320, false, null, true);
      this.thumb = thumb;
      this.strippedThumb = FileLoader.pickStrippedSize(document.thumbs);
      int videoWidth = 100;
      height = 100;

      // Only the first video attribute is read; with none, the 100x100 defaults stay.
      for (int i = 0; i < document.attributes.size(); ++i) {
        TLRPC.DocumentAttribute attribute = document.attributes.get(i);
        if (attribute instanceof TLRPC.TL_documentAttributeVideo) {
          videoWidth = attribute.w;
          height = attribute.h;
          break;
        }
      }

      // Zero or negative attribute sizes fall back to the thumbnail's size, then to 100x100.
      if (videoWidth > 0 && height > 0) {
        width = videoWidth;
      } else if (thumb != null) {
        width = thumb.w;
        height = thumb.h;
      } else {
        width = 100;
        height = 100;
      }
    } else {
      this.thumb = null;
      this.strippedThumb = null;
      height = 100;
    }

    int blockWidth = this.availableWidth;
    // Height keeps the aspect ratio. For example, an availableWidth of 600 with a 1280x720 video
    // gives 600/1280*720 = 337. max(1, width) prevents division by zero.
    int blockHeight = (int)((float)blockWidth / Math.max(1, width) * height);
    Point displaySize = AndroidUtilities.displaySize;
    // The cap is 55% of the longer display side: on a 1080x2400 screen, 2400*0.55 = 1320.
    int maxHeight = (int)(Math.max(displaySize.x, displaySize.y) * 0.55F);
    if (blockHeight > maxHeight) {
      // Worked example: a 720x1280 video at width 1000 would be 1777 high, over the 1320 cap. Its
      // width shrinks to 1320/1280*720 = 742 so the ratio is kept.
      blockWidth = (int)((float)maxHeight / Math.max(1, height) * width);
      blockHeight = maxHeight;
    }

    this.contentWidth = blockWidth;
    this.contentHeight = blockHeight;
    this.updateLayout();
  }

  @Override
  public final String getFileName() {
    return FileLoader.getAttachFileName(this.document, null);
  }

  @Override
  public final TL_iv.PageBlock getPageBlock() {
    return this.pageVideo;
  }

  @Override
  public final boolean hasLocalFile() {
    TLRPC.Document document = this.document;
    if (document != null) {
      InstantPageLayout layout = this.layout;
      // Checks both the regular attach path and the cache path, and either existing file counts as
      // local. With no document, the method skips the check and returns true.
      FileLoader.getInstance(layout.accountId);
      File file = FileLoader.getPathToAttach(document);
      FileLoader.getInstance(layout.accountId);
      File cacheFile = FileLoader.getPathToAttach(document, null, true, true);
      if ((file == null || !file.exists()) && (cacheFile == null || !cacheFile.exists())) {
        return false;
      }
    }

    return true;
  }

  @Override
  public final boolean isRound() {
    return this.isRound;
  }

  @Override
  public final boolean isSpoiler() {
    boolean spoiler;
    TL_iv.pageBlockVideo video;
    spoiler = (video = this.pageVideo) != null && video.spoiler;
    return spoiler;
  }

  @Override
  public final boolean isStreamable() {
    return this.isStreamable;
  }

  @Override
  public final boolean isStreamingReady() {
    // A non-streamable video is ready as soon as a document exists. A streamable one also needs
    // its auto-download flag and DownloadController approval for type 4 at the document's size.
    TLRPC.Document document = this.document;
    boolean ready;
    if (document == null) {
      ready = false;
    } else {
      ready = true;
      if (this.isStreamable) {
        if (!this.selectLoadFlags()) {
          ready = false;
        } else {
          ready = true;
          if (!DownloadController.getInstance(this.layout.accountId).canDownload(4, document.size)) {
            ready = false;
          }
        }
      }
    }

    return ready;
  }

  @Override
  public final void loadMedia(boolean autoplay) {
    TLRPC.Document document = this.document;
    if (document == null) {
      return;
    }

    TLRPC.TL_photoStrippedSize stripped = this.strippedThumb;
    ImageLocation strippedLocation;
    if (stripped != null) {
      strippedLocation = ImageLocation.getForPhotoSize(stripped, document);
    } else {
      strippedLocation = null;
    }

    TLRPC.PhotoSize thumb = this.thumb;
    ImageLocation thumbLocation = thumb != null ? ImageLocation.getForPhotoSize(thumb, document) : null;
    InstantPageLayout layout = this.layout;
    ImageReceiver receiver = this.imageReceiver;
    // Full video loading starts only when autoplay is requested, the video is streamable, and
    // auto-download allows it or forceLoad is set.
    if (autoplay && this.isStreamable && (this.selectLoadFlags() || this.forceLoad)) {
      receiver.K0 = true;
      receiver.M(1);
      receiver.Y(ImageLocation.getForDocument(document), "g", thumbLocation, null, strippedLocation, "b1", null, document.size, "mp4", layout.messageObjectRef, 1);
      return;
    }

    // Otherwise, only the thumbnail and the stripped preview are requested, with no video
    // location.
    receiver.Y(null, null, thumbLocation, null, strippedLocation, "b1", null, document.size, "mp4", layout.messageObjectRef, 1);
  }

  @Override
  public final boolean selectLoadFlags() {
    boolean loaded = ConfigFlags.loaded;
    int flag;
    // Round and ordinary videos are checked against different auto-download flags: 1024 and 2048.
    if (this.isRound) {
      flag = 1024;
    } else {
      flag = 2048;
    }

    return AutoDownloadFlags.isEnabled(flag);
  }
}
