package unnamed;

/**
 * Accept method for Visitor pattern.
 */
public final class VisitableAcceptor extends Payload2 {
    @Override
    public final void accept(NodeVisitor visitable) {
        // Double dispatch: the visitor receives this concrete type.
        visitable.visit(this);
    }
}
