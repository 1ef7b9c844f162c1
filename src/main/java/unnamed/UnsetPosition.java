/*
 * Subclass of ContinuationState2 whose shared NO_INDEX instance holds -1.
 */
package unnamed;

public final class UnsetPosition extends ContinuationState2 {

    public static final UnsetPosition NO_INDEX = new UnsetPosition(-1);

    public UnsetPosition(int i) {
        super(i);
    }
}
