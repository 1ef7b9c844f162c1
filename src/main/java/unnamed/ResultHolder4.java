/*
 * A mutable pair of a FieldMask and a MutationTarget, both starting null.
 */
package unnamed;

public final class ResultHolder4 {

    public FieldMask secondary;
    public MutationTarget primary;

}
