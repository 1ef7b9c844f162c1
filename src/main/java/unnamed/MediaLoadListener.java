/*
 * Callback contract for a media load, with hooks for start, integer and fractional progress, a
 * document that is ready, failed or cancelled, and a ready photo.
 */
package unnamed;

import org.telegram.tgnet.TLRPC;

public interface MediaLoadListener {
    void onStart();

    void onProgress(int loaded, int total);

    void onDocumentReady(TLRPC.Document document);

    void onDocumentFailed(TLRPC.Document document);

    void onDocumentCancelled(TLRPC.Document document);

    void onFraction(float fraction);

    void onPhotoReady(TLRPC.Photo photo);
}
