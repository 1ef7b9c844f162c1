/*
 * Pairs a payload object with an int kind and passes the other int to the ContinuationState2
 * constructor.
 */
package unnamed;

public final class TaggedPayload
    extends ContinuationState2
{
    public final Object payload;
    public final int kind;

    public TaggedPayload(final int kind, final int n, final Object payload) {
        super(n);
        this.payload = payload;
        this.kind = kind;
    }
}
