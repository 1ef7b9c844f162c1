package unnamed;

import android.os.Bundle;

/**
 * An event's parameters kept in a Bundle of their own; toBundle hands out a copy, so the holder's
 * values can't be changed through it.
 */
public final class BundleWrapper2 {
    public final Bundle bundle;

    public BundleWrapper2(Bundle bundle) {
        this.bundle = bundle;
    }

    public final Bundle toBundle() {
        return new Bundle(this.bundle);
    }
}
