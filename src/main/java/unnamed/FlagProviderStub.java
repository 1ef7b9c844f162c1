/*
 * Converts a binder into a FlagProvider: null stays null, a local object registered under the
 * flag-provider descriptor is returned as is, and any other binder is wrapped in a
 * FlagProviderProxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class FlagProviderStub extends BinderStub implements FlagProvider
{
    public static FlagProvider asInterface(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        final IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.flags.IFlagProvider");
        if (queryLocalInterface instanceof FlagProvider) {
            return (FlagProvider)queryLocalInterface;
        }
        return new FlagProviderProxy(binder);
    }
}
