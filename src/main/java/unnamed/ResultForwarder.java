/*
 * Subclasses BaseWrapper and only hands its source message to the superclass constructor.
 */
package unnamed;

public final class ResultForwarder extends BaseWrapper {
    public ResultForwarder(GeneratedMessageBase2 source) {
        super(source);
    }
}
