/*
 * Wraps a GeneratedMessage payload as an AccountRequestBase, adding nothing else.
 */
package unnamed;

public final class ParentWrapper extends AccountRequestBase {
    public ParentWrapper(GeneratedMessage payload) {
        super(payload);
    }
}
