/*
 * Implements double dispatch: accept hands this node to the visitor's visit method.
 */
package unnamed;

public final class DispatchingVisitor extends Payload2 {
    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
