/*
 * Writes one optional Boolean into the state bundle of a BundlePair when the failure callback
 * fires. The kind byte picks the form: a plain boolean under "hw_accel" for kind 0, or a three-way
 * int under "lft" for any other kind. The success callback writes nothing.
 */
package unnamed;

import android.os.BaseBundle;

public final class BundleValueWriter implements ValueListener {
    public final byte kind;
    public final Boolean value;
    public BundleValueWriter(Boolean value, byte kind) {
        this.kind = kind;
        this.value = value;
    }
    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            default:
        }
    }
    @Override
    public final void onFailure(Object obj) {
        switch (this.kind) {
            // A null value leaves the bundle untouched, so an earlier entry under this key
            // survives.
            case 0:
                BundlePair bundlePair2 = (BundlePair) obj;
                Boolean bool2 = this.value;
                if (bool2 != null) {
                    bundlePair2.stateBundle.putBoolean("hw_accel", bool2);
                }
                break;
            default:
                BundlePair bundlePair = (BundlePair) obj;
                Boolean bool = this.value;
                BaseBundle bundle = bundlePair.stateBundle;
                // Null is encoded as -1, true as 1 and false as 0, so this key is always written.
                if (bool == null) {
                    bundle.putInt("lft", -1);
                } else if (bool.booleanValue()) {
                    bundle.putInt("lft", 1);
                } else {
                    bundle.putInt("lft", 0);
                }
                break;
        }
    }
    private final void discardFirst(Object obj) {
    }
    private final void discardSecond(Object obj) {
    }
}
