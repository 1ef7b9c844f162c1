/*
 * Result whose string form is SUCCESS.
 */
package unnamed;

public final class SuccessResult extends Result {
    @Override
    public final String toString() {
        return "SUCCESS";
    }
}
