/*
 * Finds page and message media by id. Documents and photos are looked up first in a web page's own
 * attachment and then in its cached page lists, or in a rich message's lists, returning the first
 * id match or null. findPhoto dispatches on the container type, findCachedFile resolves a local
 * file for a media object through FileLoader, and canStreamVideoBlock combines the document lookup
 * with MessageObject's streaming check.
 */
package unnamed;

import java.io.File;

import org.telegram.messenger.FileLoader;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;

public abstract class PageMediaLookup {
    /**
     * A null page or one without cached_page returns null before page.document is checked, so the
     * top-level document matches only when a cached page exists; lists are scanned in order and
     * the first id match wins.
     */
    public static TLRPC.Document findDocumentInPage(TLRPC.WebPage page, long documentId) {
        if (page == null || page.cached_page == null) {
            return null;
        }
        if (page.document != null && page.document.id == documentId) {
            return page.document;
        }
        for (int i = 0; i < page.cached_page.documents.size(); i++) {
            TLRPC.Document document = page.cached_page.documents.get(i);
            if (document.id == documentId) {
                return document;
            }
        }
        return null;
    }

    /**
     * Linear scan of the message's documents; a null message or no match gives null.
     */
    public static TLRPC.Document findDocumentInMessage(TL_iv.RichMessage message, long documentId) {
        if (message == null) {
            return null;
        }
        for (int i = 0; i < message.documents.size(); i++) {
            TLRPC.Document document = message.documents.get(i);
            if (document.id == documentId) {
                return document;
            }
        }
        return null;
    }

    /**
     * Asks FileLoader for two candidate paths that differ only in the third argument and returns
     * the first that exists on disk. If neither exists it still returns the first non-null path, a
     * location that may not exist yet; null only when both lookups return null.
     */
    public static File findCachedFile(TLObject object) {
        FileLoader.getInstance(UserConfig.selectedAccount);
        File file = FileLoader.getPathToAttach(object, null, false, true);
        if (file != null && file.exists()) {
            return file;
        }
        File file2 = FileLoader.getPathToAttach(object, null, true, true);
        if (file2 != null && file2.exists()) {
            return file2;
        }
        return file != null ? file : file2;
    }

    /**
     * Rich messages and web pages go to their helpers, while a Page's photos list is scanned
     * directly with no top-level photo to check; any other type, including null, returns null.
     */
    public static TLRPC.Photo findPhoto(long photoId, TLObject object) {
        if (object instanceof TL_iv.RichMessage) {
            return findPhotoInMessage((TL_iv.RichMessage) object, photoId);
        }
        if (object instanceof TL_iv.Page) {
            TL_iv.Page page = (TL_iv.Page) object;
            int i = 0;
            while (i < page.photos.size()) {
                TLRPC.Photo photo = page.photos.get(i);
                if (photo.id != photoId) {
                    i++;
                } else {
                    return photo;
                }
            }
            return null;
        } else if (object instanceof TLRPC.WebPage) {
            return findPhotoInPage((TLRPC.WebPage) object, photoId);
        } else {
            return null;
        }
    }

    /**
     * Same order as findDocumentInPage: the page's own photo is matched only when cached_page is
     * present, then the cached list is scanned.
     */
    public static TLRPC.Photo findPhotoInPage(TLRPC.WebPage page, long photoId) {
        if (page == null || page.cached_page == null) {
            return null;
        }
        if (page.photo != null && page.photo.id == photoId) {
            return page.photo;
        }
        for (int i = 0; i < page.cached_page.photos.size(); i++) {
            TLRPC.Photo photo = page.cached_page.photos.get(i);
            if (photo.id == photoId) {
                return photo;
            }
        }
        return null;
    }

    public static TLRPC.Photo findPhotoInMessage(TL_iv.RichMessage message, long photoId) {
        if (message == null) {
            return null;
        }
        for (int i = 0; i < message.photos.size(); i++) {
            TLRPC.Photo photo = message.photos.get(i);
            if (photo.id == photoId) {
                return photo;
            }
        }
        return null;
    }

    /**
     * True only for a video block whose video_id resolves to a document in the page that
     * MessageObject reports as streamable; other block types give false.
     */
    public static boolean canStreamVideoBlock(TLRPC.WebPage page, TL_iv.PageBlock block) {
        if (block instanceof TL_iv.pageBlockVideo) {
            TLRPC.Document document = findDocumentInPage(page, ((TL_iv.pageBlockVideo) block).video_id);
            if (document != null) {
                return MessageObject.canStreamVideo(document);
            }
            return false;
        }
        return false;
    }
}
