/*
 * Holds a single ResultDelegate, assigned once in the constructor.
 */
package unnamed;

public final class ResultHolder3 {
    public final ResultDelegate delegate;

    public ResultHolder3(ResultDelegate resultDelegate) {
        this.delegate = resultDelegate;
    }
}
