/*
 * Thin subclass that passes the given message straight to BaseWrapper.
 */
package unnamed;

public final class DelegatingWrapper6 extends
        BaseWrapper {
    
    public DelegatingWrapper6(GeneratedMessageBase2 delegate) {
        super(delegate);
    }
}
