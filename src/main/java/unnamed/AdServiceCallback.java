/*
 * Binder-style callback interface with two notifications: a list handed over together with a
 * listener, and a bound remote service.
 */
package unnamed;

import android.os.IInterface;

import java.util.ArrayList;

public interface AdServiceCallback extends IInterface {
    void onAdsLoaded(ArrayList list, AdListener listener);

    void onServiceBound(RemoteService service);
}
