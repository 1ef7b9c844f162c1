package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.telegram.tgnet.TLRPC;

public class DocumentComparatorTest {

    private static DocumentWithOwner doc(long id, String mime) {
        TLRPC.Document document = new TLRPC.Document();
        document.id = id;
        document.mime_type = mime;
        return new DocumentWithOwner(null, document);
    }

    /** Animated stickers come first; then recent ones (later in the list ranks higher), then top ones, then the rest. */
    @Test
    public void ordersAnimatedThenRecentThenTop() {
        DocumentWithOwner plain = doc(1, "image/webp");
        DocumentWithOwner top = doc(2, "image/webp");
        DocumentWithOwner recentLater = doc(3, "image/webp");
        DocumentWithOwner recentFirst = doc(4, "image/webp");
        DocumentWithOwner animated = doc(5, "application/x-tgsticker");
        ArrayList recent = new ArrayList(Arrays.asList(recentFirst.document, recentLater.document));
        ArrayList topList = new ArrayList(Arrays.asList(top.document));
        List<DocumentWithOwner> items = new ArrayList<>(Arrays.asList(plain, top, recentLater, recentFirst, animated));
        items.sort(new DocumentComparator(recent, topList));
        assertEquals(Arrays.asList(animated, recentLater, recentFirst, top, plain), items);
    }
}
