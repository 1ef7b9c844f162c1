/*
 * Adds nothing of its own, passing the default instance to BaseWrapper.
 */
package unnamed;

public final class DelegatingWrapper2 extends BaseWrapper {

    public DelegatingWrapper2(GeneratedMessageBase2 defaultInstance) {
        super(defaultInstance);
    }
}
