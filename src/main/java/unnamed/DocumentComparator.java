/*
 * Orders sticker documents for display. Animated ones come first, and within each group documents
 * sort by descending rank. A match in the recent list outranks any match among the first 20 top
 * entries, and unmatched documents rank lowest at -1.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;

import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;

public final class DocumentComparator implements Comparator {

    public final ArrayList recent;
    public final ArrayList top;


    public DocumentComparator(ArrayList recent, ArrayList top) {
        this.recent = recent;
        this.top = top;
    }


    /**
     * Documents are matched by id, and recent is searched first, so a document in both lists gets
     * its recent rank. Example: recent index 3 gives 2000003; in a top list of 30, index 0 gives
     * 1000030 and index 19 gives 1000011.
     */
    public final int rankOf(DocumentWithOwner same) {
        TLRPC.Document document = same.document;

        int i = 0;
        while (true) {
            ArrayList recent = this.recent;

            if (i >= recent.size()) {
                break;
            }

            if (((TLRPC.Document)recent.get(i)).id == document.id) {
                return i + 2000000;
            }

            ++i;
        }

        i = 0;
        while (true) {
            ArrayList top = this.top;

            if (i >= Math.min(20, top.size())) {
                return -1;
            }

            if (((TLRPC.Document)top.get(i)).id == document.id) {
                return (top.size() - i) + 1000000;
            }

            ++i;
        }
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        DocumentWithOwner same = (DocumentWithOwner) lhs;
        DocumentWithOwner same2 = (DocumentWithOwner) rhs;

        // Animated stickers sort before all others, whatever their rank.
        boolean startSticker = MessageObject.isAnimatedStickerDocument(same.document, true);
        boolean oldStartSticker = MessageObject.isAnimatedStickerDocument(same2.document, true);

        if (startSticker == oldStartSticker) {
            int left = rankOf(same);
            int right = rankOf(same2);

            // The higher rank returns -1, so it sorts earlier.
            return left > right ? -1 : left < right ? 1 : 0;
        }

        return startSticker ? -1 : 1;
    }
}
