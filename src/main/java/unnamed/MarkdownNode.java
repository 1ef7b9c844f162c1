package unnamed;

/**
 * A node of a parsed markdown tree, linked to its siblings and parent.
 */
public abstract class MarkdownNode {
    public MarkdownNode parent;
    public MarkdownNode firstChild;
    public MarkdownNode prevNode;
    public MarkdownNode nextNode;

    /**
     * Unlinks this node from its parent and siblings.
     */
    public void detach() {
        if (prevNode != null) {
            prevNode.nextNode = nextNode;
        } else if (parent != null) {
            parent.firstChild = nextNode;
        }
        if (nextNode != null) {
            nextNode.prevNode = prevNode;
        }
        parent = null;
        nextNode = null;
        prevNode = null;
    }
}
