/*
 * A mutable builder whose build checks that a parameter is set, then hands itself, the operations,
 * the strict flag and the marker to the result.
 */
package unnamed;

public final class TaskRequestBuilder {
    public ExecuteParam param;
    public boolean strict;
    public OperationType[] operations;
    public char marker;

    public final ExecuteResult build() {
        Preconditions2.check("execute parameter required", this.param != null);

        return new ExecuteResult(this, this.operations, this.strict, this.marker);
    }
}
