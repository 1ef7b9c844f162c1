package unnamed;

/**
 * A node of a parsed markup tree (a block such as a paragraph or quote, or an inline piece such as
 * a link or code span). Its children hang from firstChild, each linked to the next; a visitor
 * reaches the node through accept, which calls the visitor's method for the node's own type.
 */
public abstract class Node {
    public Node firstChild;
    public Node next;

    public abstract void accept(NodeVisitor visitor);

    /** The node's own values for toString, e.g. a link's destination and title; none by default. */
    public String describe() {
        return "";
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + describe() + "}";
    }
}
