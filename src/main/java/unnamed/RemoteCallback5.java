/*
 * Binder interface through which a string and two RequestContext values are delivered as a result.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteCallback5 extends IInterface {

    void notifyResult(String s1, RequestContext s2, RequestContext s3);

}
