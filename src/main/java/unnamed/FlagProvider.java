package unnamed;

import android.os.IInterface;

/**
 * The flags service's binder interface (IFlagProvider), as FlagProviderStub.asInterface hands it
 * on; no file calls a member of it.
 */
public interface FlagProvider extends IInterface {
}
