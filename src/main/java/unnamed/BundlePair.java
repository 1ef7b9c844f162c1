/*
 * Immutable holder that pairs two Android Bundles, one named for state and one for extras, both
 * set once in the constructor.
 */
package unnamed;

import android.os.Bundle;

public final class BundlePair {
    public final Bundle stateBundle;
    public final Bundle extrasBundle;

    public BundlePair(Bundle stateBundle, Bundle extrasBundle) {
        this.stateBundle = stateBundle;
        this.extrasBundle = extrasBundle;
    }
}
