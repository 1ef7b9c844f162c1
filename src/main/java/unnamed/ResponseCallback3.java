/*
 * Callback that receives an int and a TLObject response.
 */
package unnamed;

import org.telegram.tgnet.TLObject;

public interface ResponseCallback3 {
    void onResponse(int i, TLObject tLObject);
}
