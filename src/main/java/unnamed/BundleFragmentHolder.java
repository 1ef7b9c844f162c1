/*
 * Subclass of BundleFragmentBase that passes the context, name, data, gravity and type to the base
 * constructor and also keeps a FragmentHost reference.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

public final class BundleFragmentHolder extends BundleFragmentBase {
    public final FragmentHost fragment;

    public BundleFragmentHolder(Context context, String name, Bundle data, int gravity, FragmentHost actionBar, String type) {
        super(context, name, data, gravity, type);

        this.fragment = actionBar;
    }
}
