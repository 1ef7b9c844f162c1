/*
 * Callback taking an item, a TLRPC document and a nullable Boolean flag.
 */
package unnamed;

import org.telegram.tgnet.TLRPC;

public interface DocumentCallback2 {
    void accept(Object item, TLRPC.Document document, Boolean isAnimated);
}
