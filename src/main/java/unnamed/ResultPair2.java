/*
 * Holds a ViewabilityEntry descriptor together with a ResultPayload, both fixed at construction.
 */
package unnamed;

public final class ResultPair2 {
    public final ViewabilityEntry descriptor;
    public final ResultPayload payload;

    public ResultPair2(ViewabilityEntry descriptor, ResultPayload payload) {
        this.descriptor = descriptor;
        this.payload = payload;
    }
}
