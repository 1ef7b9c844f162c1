/*
 * Passes all constructor arguments unchanged to BundleFragmentBase and adds no behaviour of its
 * own.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

public final class ArgsFragment extends BundleFragmentBase {

    public ArgsFragment(Context context, String packageName, Bundle args, int id, String data) {
        super(context, packageName, args, id, data);
    }
}
