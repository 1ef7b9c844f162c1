package unnamed;

/**
 * Visitor of a markup node tree: each node's accept calls the method for its own type. Every method
 * visits the node's children in order, so a subclass overrides only the types it handles.
 */
public abstract class NodeVisitor {

    public void visit(StringNode node) {
        visitChildren(node);
    }

    public void visit(TextNode2 node) {
        visitChildren(node);
    }

    public void visit(DispatchingVisitor node) {
        visitChildren(node);
    }

    public void visit(VisitableAcceptor node) {
        visitChildren(node);
    }

    public void visit(NamedItem node) {
        visitChildren(node);
    }

    public void visitLink(LinkReference node) {
        visitChildren(node);
    }

    public void visitImage(LinkReference node) {
        visitChildren(node);
    }

    public void visitText(TextNode node) {
        visitChildren(node);
    }

    public void visitMarkup(TextNode node) {
        visitChildren(node);
    }

    /** Has each child of the node accept this visitor, in order. */
    public void visitChildren(Node parent) {
        Node node = parent.firstChild;
        while (node != null) {
            Node next = node.next;
            node.accept(this);
            node = next;
        }
    }
}
