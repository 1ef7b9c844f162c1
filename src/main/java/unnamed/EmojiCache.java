/*
 * Both constructors go through one static per-account map, in which globalCache holds a
 * LongSparseArray for each account. A document seen once, whether passed in or returned by the
 * server, therefore serves later emojis with the same id. A document becomes visible only through
 * setDocument, which decodes the file already on disk into imageReceiver. Draw then fits that
 * receiver to the drawable's bounds and tints it with colorFilter.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import androidx.collection.LongSparseArray;

import java.io.File;
import java.util.HashMap;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.ImageLoader;
import org.telegram.messenger.ImageReceiver;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.Vector;

/**
 * A custom emoji: draws the image of its document. The documents an account knows are kept by
 * id; an emoji made from an id the account does not know yet asks the server for it.
 */
public class EmojiCache extends Drawable {

    /** Per account, the custom emoji documents known by id. */
    public static SparseArray globalCache = new SparseArray();
    /** Dominant colors of emoji images by document id, filled by their users. */
    public static HashMap dominantColors;

    public final int cacheType;
    public final int currentAccount;
    /**
     * Is 0 when the emoji is built from a null document.
     */
    public final long documentId;
    /**
     * Stays null until a known or fetched document is passed to setDocument.
     */
    public TLRPC.Document document;
    /**
     * Holds the decoded bitmap; draw moves it to the drawable's bounds every time.
     */
    public final ImageReceiver imageReceiver = new ImageReceiver();
    /** Tints the emoji's image when set. */
    private ColorFilter colorFilter;

    /**
     * Uses the account's known document at once if there is one; otherwise the image appears only
     * after the server answers.
     */
    public EmojiCache(int cacheType, int currentAccount, long documentId) {
        this.cacheType = cacheType;
        this.currentAccount = currentAccount;
        this.documentId = documentId;
        TLRPC.Document known = findDocument(currentAccount, documentId);
        if (known != null) {
            setDocument(known);
        } else {
            fetchDocument();
        }
    }

    /**
     * Records the given document in the account's map, so later emojis with its id need no
     * request; a null document leaves id 0 and nothing to draw.
     */
    public EmojiCache(int cacheType, int currentAccount, TLRPC.Document document) {
        this.cacheType = cacheType;
        this.currentAccount = currentAccount;
        this.documentId = document != null ? document.id : 0;
        if (document != null) {
            documents(currentAccount).put(document.id, document);
            setDocument(document);
        }
    }

    public static EmojiCache fromDocument(int currentAccount, int cacheType, TLRPC.Document document) {
        return new EmojiCache(cacheType, currentAccount, document);
    }

    public static TLRPC.Document findDocument(int currentAccount, long documentId) {
        return documents(currentAccount).get(documentId);
    }

    /**
     * Creates an account's map on first use, so findDocument returns null rather than failing for
     * an account seen for the first time.
     */
    private static LongSparseArray<TLRPC.Document> documents(int currentAccount) {
        LongSparseArray<TLRPC.Document> known = (LongSparseArray<TLRPC.Document>) globalCache.get(currentAccount);
        if (known == null) {
            known = new LongSparseArray<>();
            globalCache.put(currentAccount, known);
        }
        return known;
    }

    /**
     * Asks for this id alone. The reply is handled on the UI thread, where every returned document
     * is cached and only the one matching documentId is shown. An error or a reply that is not a
     * Vector leaves the emoji blank.
     */
    private void fetchDocument() {
        TLRPC.TL_messages_getCustomEmojiDocuments req = new TLRPC.TL_messages_getCustomEmojiDocuments();
        req.document_id.add(documentId);
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            if (response instanceof Vector) {
                for (Object object : ((Vector) response).objects) {
                    if (object instanceof TLRPC.Document) {
                        TLRPC.Document doc = (TLRPC.Document) object;
                        documents(currentAccount).put(doc.id, doc);
                        if (doc.id == documentId) {
                            setDocument(doc);
                        }
                    }
                }
            }
        }));
    }

    /**
     * If the file is absent or fails to decode, document is still set but nothing is drawn, and
     * nothing here starts a download; decoding is bounded by 100 dp on each side.
     */
    private void setDocument(TLRPC.Document document) {
        this.document = document;
        File path = FileLoader.getPathToAttach(document, null, false, false);
        if (path.exists()) {
            Bitmap bitmap = ImageLoader.loadBitmap(path.getAbsolutePath(), null, AndroidUtilities.dp(100), AndroidUtilities.dp(100), false);
            if (bitmap != null) {
                imageReceiver.setImageBitmap(bitmap);
                invalidateSelf();
            }
        }
    }

    public long getDocumentId() {
        return documentId;
    }

    /**
     * Places the receiver at the current bounds on each draw, so a change of bounds needs no other
     * call; the filter is reapplied to the image every time as well.
     */
    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        imageReceiver.setImageCoords(bounds.left, bounds.top, bounds.width(), bounds.height());
        Drawable image = imageReceiver.getDrawable();
        if (image != null) {
            image.setColorFilter(colorFilter);
        }
        imageReceiver.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        // Maps the drawable's 0 to 255 alpha to the receiver's 0 to 1 range; for example, 128
        // gives about 0.5.
        imageReceiver.setAlpha(alpha / 255f);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
