package unnamed;

import android.os.Bundle;

public interface BundleListener {

    // One callback under two names: each hands on to the other, so a call under either name
    // reaches the name the implementor overrides.
    default void sendBundle(Bundle bundle) { onBundleReceived(bundle); }
    default void onBundleReceived(Bundle bundle) { sendBundle(bundle); }
}
