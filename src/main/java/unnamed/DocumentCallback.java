/*
 * Single-method callback that receives a TLRPC document.
 */
package unnamed;

import org.telegram.tgnet.TLRPC;

public interface DocumentCallback {

    void onDocument(TLRPC.Document document);
}
