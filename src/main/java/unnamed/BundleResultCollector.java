/*
 * Merges each received bundle into one shared Bundle under the object lock, with later values
 * replacing earlier ones for the same keys, and then notifies the listeners through a
 * ListenerCall.
 */
package unnamed;

import android.os.Bundle;

import java.util.Set;

public final class BundleResultCollector extends ListenerDispatcher implements BundleResultListener {
    public final Bundle resultBundle;

    public BundleResultCollector(Set set) {
        super(set);
        this.resultBundle = new Bundle();
    }

    @Override
    public final synchronized void onResult(String key, Bundle bundle) {
        this.resultBundle.putAll(bundle);
        notifyListeners(new ListenerCall((byte) 13));
    }
}
