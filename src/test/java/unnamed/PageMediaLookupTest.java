/*
 * Checks PageMediaLookup's search for photos and documents by id. For a web page it looks at the
 * page's own media and then at its cached instant-view page. findPhoto also accepts an
 * instant-view page or a rich message directly. Results are compared by identity, so the tests
 * show which of several equal-id objects is returned.
 */
package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;

public class PageMediaLookupTest {

    /**
     * Builds a bare photo carrying only the given id.
     */
    private static TLRPC.Photo photo(long id) {
        TLRPC.Photo photo = new TLRPC.TL_photo();
        photo.id = id;
        return photo;
    }

    private static TLRPC.Document document(long id) {
        TLRPC.Document document = new TLRPC.TL_document();
        document.id = id;
        return document;
    }

    /** A web page needs a cached page; its own media is checked first, then the first matching id in the cached lists. */
    @Test
    public void findsWebPageMediaOwnFirstThenCached() {
        TLRPC.WebPage page = new TLRPC.TL_webPage();
        page.document = document(1);
        page.photo = photo(1);
        // Without cached_page both lookups give null, even though the page's own document and
        // photo have id 1.
        assertNull(PageMediaLookup.findDocumentInPage(page, 1));
        assertNull(PageMediaLookup.findPhoto(1, page));
        page.cached_page = new TL_iv.TL_page();
        TLRPC.Document cachedDoc = document(2);
        // The cached list also holds an id-1 document, so the later assertSame shows that the
        // page's own document wins.
        page.cached_page.documents.add(document(1));
        page.cached_page.documents.add(cachedDoc);
        // There are two id-2 documents, and assertSame with cachedDoc shows that the earlier one
        // in the list is returned.
        page.cached_page.documents.add(document(2));
        TLRPC.Photo cachedPhoto = photo(3);
        page.cached_page.photos.add(cachedPhoto);
        page.cached_page.photos.add(photo(3));
        assertSame(page.document, PageMediaLookup.findDocumentInPage(page, 1));
        assertSame(cachedDoc, PageMediaLookup.findDocumentInPage(page, 2));
        // Id 9 matches neither the page's media nor any cached entry.
        assertNull(PageMediaLookup.findDocumentInPage(page, 9));
        assertSame(page.photo, PageMediaLookup.findPhoto(1, page));
        assertSame(cachedPhoto, PageMediaLookup.findPhoto(3, page));
        assertNull(PageMediaLookup.findPhoto(9, page));
    }

    /** findPhoto also searches an instant-view page and a rich message, and gives null for any other object. */
    @Test
    public void findPhotoDispatchesOnObjectType() {
        TL_iv.Page ivPage = new TL_iv.TL_page();
        TLRPC.Photo inPage = photo(5);
        ivPage.photos.add(photo(4));
        ivPage.photos.add(inPage);
        // inPage is the second entry, so the search goes past photo 4 to find it.
        assertSame(inPage, PageMediaLookup.findPhoto(5, ivPage));
        assertNull(PageMediaLookup.findPhoto(6, ivPage));
        TL_iv.RichMessage message = new TL_iv.RichMessage();
        TLRPC.Photo inMessage = photo(6);
        message.photos.add(inMessage);
        assertSame(inMessage, PageMediaLookup.findPhoto(6, message));
        // A document is neither a page nor a message, so findPhoto returns null even though an
        // id-6 photo exists elsewhere.
        assertNull(PageMediaLookup.findPhoto(6, new TLRPC.TL_document()));
    }
}
