/*
 * Supplier that returns a boxed Boolean, true when InvalidatableView is available and
 * PerformanceFlags reports 0x10000 enabled; the flag is not checked when the view is unavailable.
 */
package unnamed;

public final class PlatformCheck implements ResultSupplier {
    public PlatformCheck(ChatFragment3 chatFragment) {}
    
    @Override
    public final Object run() {
        return InvalidatableView.isAvailable() && PerformanceFlags.isEnabled(0x10000);
    }
}
