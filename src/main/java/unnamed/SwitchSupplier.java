/*
 * Provider whose behavior is chosen by kind. Kind 0 returns the package name from a context
 * holder, and kinds 1 to 3 wrap what the delegate creates. Any other kind returns the delegate's
 * product unchanged.
 */
package unnamed;

import java.util.Set;

import javax.inject.Provider;

public final class SwitchSupplier
implements Provider {
    public final byte kind;
    public Provider2 delegate;

    public SwitchSupplier() {
        this.kind = 4;
    }

    public SwitchSupplier(Provider2 provider2, byte by) {
        this.kind = by;
        this.delegate = provider2;
    }

    /**
     * Used with the no-argument constructor, whose delegate starts null. A second assignment goes
     * to StateChecks.fail instead of replacing the first delegate.
     */
    public static void setDelegateOnce(SwitchSupplier switchSupplier, Provider2 provider2) {
        if (switchSupplier.delegate == null) {
            switchSupplier.delegate = provider2;
            return;
        }
        StateChecks.fail();
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            default: {
                Provider2 provider2 = this.delegate;
                if (provider2 != null) {
                    return provider2.create();
                }
                StateChecks.fail();
                return null;
            }
            case 3: {
                return new FeatureConfig((FeatureSettings)this.delegate.create());
            }
            case 2: {
                NamedValue namedValue = (NamedValue)this.delegate.create();
                return new WrappedValue(namedValue, (byte)3);
            }
            case 1: {
                Set set = (Set)this.delegate.create();
                return new WrappedValue(set, (byte)1);
            }
            // Kind 0 falls out of the switch. The delegate must then be a ContextHolder3, or the
            // cast throws ClassCastException.
            case 0: 
        }
        String packageName = ((ContextHolder3)this.delegate).getContext().getPackageName();
        WireReader.checkNotNullReturn(packageName);
        return packageName;
    }
}
