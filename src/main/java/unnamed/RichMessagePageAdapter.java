/*
 * Serves a rich message's list of page blocks by index, resolving photo and video blocks to their
 * media objects, cached files and thumbnails. Media lookup goes by the photo_id or video_id stored
 * in a block and is searched in the rich message through PageMediaLookup. highlightBlock works the
 * other way, from a block to the message's laid-out slideshow, and moves that slideshow onto the
 * matching item.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;

/**
 * Exposes the page blocks of a {@link TL_iv.RichMessage} through the
 * {@link PageAdapterSource} interface, resolving media with {@link PageMediaLookup}.
 */
public final class RichMessagePageAdapter implements PageAdapterSource {

    /**
     * Source searched by id for the photos and documents that blocks refer to.
     */
    public final TL_iv.RichMessage richMessage;
    /**
     * Every index-based method treats this list's elements as TL_iv.PageBlock.
     */
    public final ArrayList blocks;
    public final MessageObject messageObject;

    public RichMessagePageAdapter(TL_iv.RichMessage richMessage, ArrayList blocks, MessageObject message) {
        this.richMessage = richMessage;
        this.blocks = blocks;
        this.messageObject = message;
    }

    /**
     * Only a video block whose document is found can report true; the final answer comes from
     * MessageObject.canStreamDocument.
     */
    @Override
    public boolean canPlayVideoAt(int index) {
        if (index >= 0 && index < blocks.size()) {
            TL_iv.PageBlock pb = (TL_iv.PageBlock)blocks.get(index);
            if (pb instanceof TL_iv.pageBlockVideo) {
                long videoId = ((TL_iv.pageBlockVideo)pb).video_id;
                TLRPC.Document doc = PageMediaLookup.findDocumentInMessage(richMessage, videoId);
                if (doc != null) {
                    return MessageObject.canStreamDocument(doc);
                }
            }
        }
        return false;
    }

    @Override
    public String getCaption(int index) {
        // For a photo, the URL is built from the size closest to the standard photo size; any
        // other object, including null from an out-of-range index, is passed to
        // FileLoader.getFileUrl as is.
        TLObject obj = getMediaObject(index);
        return FileLoader.getFileUrl(obj instanceof TLRPC.Photo ? FileLoader.getClosestPhotoSize(((TLRPC.Photo)obj).sizes, AndroidUtilities.getPhotoSize(false), false, null, false) : obj, null);
    }

    @Override
    public TLObject getMediaObject(int index) {
        // Out-of-range indexes and blocks that are neither photo nor video give null instead of
        // throwing.
        if (index >= 0 && index < blocks.size()) {
            TL_iv.PageBlock pb = (TL_iv.PageBlock)blocks.get(index);
            if (pb instanceof TL_iv.pageBlockPhoto) {
                return PageMediaLookup.findPhotoInMessage(richMessage, ((TL_iv.pageBlockPhoto)pb).photo_id);
            }
            if (pb instanceof TL_iv.pageBlockVideo) {
                return PageMediaLookup.findDocumentInMessage(richMessage, ((TL_iv.pageBlockVideo)pb).video_id);
            }
        }
        return null;
    }

    @Override
    public Object getOwner() {
        return messageObject;
    }

    @Override
    public void highlightBlock(TL_iv.PageBlock pageBlock) {
        // Nothing happens if the message has no page layout yet or if pageBlock is null.
        InstantPageLayout pageLayout = messageObject.pageLayout;
        InstantPageLayout layout = pageLayout;
        if (pageLayout != null) {
            ArrayList<BaseBlock> layoutBlocks = layout.blocks;

            if (pageBlock != null) {
                for (int i = 0; i < layoutBlocks.size(); i++) {
                    BaseBlock blk = (BaseBlock)layoutBlocks.get(i);
                    if (blk instanceof SlideshowBlock) {
                        SlideshowBlock slideshow = (SlideshowBlock)blk;
                        ArrayList<SlideshowItem> items = slideshow.items;
                        for (int j = 0; j < items.size(); j++) {
                            SlideshowItem item = (SlideshowItem) items.get(j);
                            // Blocks are matched by reference, so an equal but distinct PageBlock
                            // object is not found.
                            if (item.block == pageBlock) {
                                // The clamp keeps the target within the item list, which j already
                                // is while it indexes that list.
                                int target = Math.max(0, Math.min(j, items.size() - 1));
                                // A running settle animation is cancelled first so that it cannot
                                // move the slideshow away from the item jumped to.
                                if (slideshow.settleAnimator != null) {
                                    slideshow.settleAnimator.cancel();
                                    slideshow.settleAnimator = null;
                                }
                                // The drag state is reset and the view redrawn only when the
                                // slideshow is not already resting on the target.
                                if (slideshow.currentIndex != target || slideshow.dragOffset != 0.0f) {
                                    slideshow.currentIndex = target;
                                    slideshow.dragOffset = 0.0f;
                                    slideshow.isHorizontalDrag = false;
                                    slideshow.isVerticalDrag = false;
                                    if (slideshow.contentView != null) {
                                        slideshow.contentView.invalidate();
                                    }
                                }
                                // Stops at the first match, so at most one slideshow is changed.
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public CharSequence getBlockLabel(int index) {
        return null;
    }

    @Override
    public int getCount() {
        // The count includes blocks of every kind, not just photos and videos.
        return blocks.size();
    }

    @Override
    public TL_iv.PageBlock get(int index) {
        // Unlike the other index methods, there is no range check here: an out-of-range index
        // throws IndexOutOfBoundsException from ArrayList.
        return (TL_iv.PageBlock)blocks.get(index);
    }

    @Override
    public List getAll() {
        // Returns the held list itself, so later changes to it are seen by the caller.
        return blocks;
    }

    @Override
    public File getFile(int index) {
        if (index >= 0 && index < blocks.size()) {
            TL_iv.PageBlock block = (TL_iv.PageBlock)blocks.get(index);
            if (block instanceof TL_iv.pageBlockPhoto) {
                TLRPC.Photo photo = PageMediaLookup.findPhotoInMessage(richMessage, ((TL_iv.pageBlockPhoto)block).photo_id);
                if (photo != null) {
                    // Picks the photo size closest to the size AndroidUtilities.getPhotoSize
                    // returns for org.telegram.ui.o.w1, then looks up that size's cached file.
                    TLRPC.PhotoSize pSmall = FileLoader.getClosestPhotoSize(photo.sizes, AndroidUtilities.getPhotoSize(org.telegram.ui.o.w1), false, null, false);
                    if (pSmall != null) {
                        return PageMediaLookup.findCachedFile(pSmall);
                    }
                }
            } else if (block instanceof TL_iv.pageBlockVideo) {
                TLRPC.Document doc = PageMediaLookup.findDocumentInMessage(richMessage, ((TL_iv.pageBlockVideo)block).video_id);
                if (doc != null) {
                    return PageMediaLookup.findCachedFile(doc);
                }
            }
        }
        return null;
    }

    @Override
    public boolean isPending(int index) {
        // No index is ever reported as pending.
        return false;
    }

    @Override
    public TLRPC.PhotoSize getThumbnailSize(TLObject object, int[] outSize) {
        // outSize[0] gets the chosen thumbnail's byte size, or -1 when the size is zero or no
        // thumbnail exists. For example, a size of 0 writes -1, and 48213 writes 48213.
        if (object instanceof TLRPC.Photo) {
            TLRPC.PhotoSize pThumb = FileLoader.getClosestPhotoSize(((TLRPC.Photo)object).sizes, AndroidUtilities.getPhotoSize(false), false, null, false);
            if (pThumb != null) {
                int thumbSize = pThumb.size;
                outSize[0] = thumbSize;
                if (thumbSize == 0) {
                    outSize[0] = -1;
                }
                return pThumb;
            }
            outSize[0] = -1;
        } else if (object instanceof TLRPC.Document) {
            TLRPC.Document document = (TLRPC.Document)object;
            // Documents try a thumbnail near 320 first and fall back to one near 90.
            TLRPC.PhotoSize pThumb2 = FileLoader.getClosestPhotoSize(document.thumbs, 320, false, null, true);
            if (pThumb2 == null) {
                pThumb2 = FileLoader.getClosestPhotoSize(document.thumbs, 90, false, null, false);
            }
            if (pThumb2 != null) {
                int thumbSize2 = pThumb2.size;
                outSize[0] = thumbSize2;
                if (thumbSize2 == 0) {
                    outSize[0] = -1;
                }
                return pThumb2;
            }
            outSize[0] = -1;
        }
        // For other object types outSize is left untouched.
        return null;
    }
}
