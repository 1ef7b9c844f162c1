/*
 * Passes the given Bundle straight to the SheetHost constructor and adds nothing else.
 */
package unnamed;

import android.os.Bundle;

public final class BundleWrapper extends SheetHost
{
    public BundleWrapper(Bundle bundle)
    {
        super(bundle);
    }
}
