/*
 * Callback that receives a TLRPC.TL_error through its single method onError.
 */
package unnamed;

import org.telegram.tgnet.TLRPC;

public interface ErrorTarget {

    void onError(TLRPC.TL_error error);
}
