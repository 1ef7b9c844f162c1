/*
 * A Storage variant that reports no visible or hidden keys for any scope in mode 1, and otherwise
 * defers to the superclass lookups.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class KeySetFilterView extends Storage {
    public final byte mode;

    public KeySetFilterView(StorageHost storageHost, AdWebViewBridge adWebViewBridge, byte mode) {
        // The superclass always gets mode 0; this class keeps its own mode field, which only gates
        // the two key-set overrides.
        super(storageHost, adWebViewBridge, (byte) 0);
        this.mode = mode;
    }

    @Override
    public final Set getVisibleKeys(KeyScope scope) {
        switch (this.mode) {
            case 1:
                // Returns the shared immutable empty set, so callers can't add to it.
                return Collections.EMPTY_SET;
            default:
                return super.getVisibleKeys(scope);
        }
    }

    @Override
    public final Set getHiddenKeys(KeyScope scope) {
        switch (this.mode) {
            case 1:
                return Collections.EMPTY_SET;
            default:
                return super.getHiddenKeys(scope);
        }
    }
}
