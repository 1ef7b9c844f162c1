/*
 * Collapses runs of adjacent commonmark Text siblings into the first Text of each run.
 * mergeTextNodes walks siblings from node through node1, or to the last sibling if node1 is never
 * met, summing literal lengths; each non-Text node and the walk's end hand the run to
 * mergeTextRange, which concatenates literals, unlinks the rest and stores the result in the first
 * node.
 */
package unnamed;

import org.commonmark.node.Node;
import org.commonmark.node.Text;

public abstract class TextNodeMerger {

    public static void mergeTextRange(
            Text node1, Text node2, int i) {
        // A run of one node, or none, leaves the tree unchanged; every node between the two ends
        // must be a Text or the cast fails.
        if (node1 != null && node2 != null && node1 != node2) {
            StringBuilder builder = new StringBuilder(i);
            builder.append(node1.getLiteral());
            Node node = node1.getNext();
            Node nodeEnd = node2.getNext();
            Node next;

            // The successor is read before the node is detached.
            for (; node != nodeEnd; node = next) {
                builder.append(((Text) node).getLiteral());
                next = node.getNext();
                node.unlink();
            }
            node1.setLiteral(builder.toString());
        }
    }

    public static void mergeTextNodes(Node node, Node node1) {
        Text startNode = null;
        Text endNode = null;
        int length = 0;
        // Example: siblings "a", "bc", Emphasis, "d" become "abc", Emphasis, "d", the first run
        // presizing the builder with 3.
        for (Node child = node; child != null; child = child.getNext()) {
            if (child instanceof Text) {
                endNode = (Text) child;
                if (startNode == null) {
                    startNode = endNode;
                }
                length += endNode.getLiteral().length();
            } else {
                mergeTextRange(startNode, endNode, length);
                startNode = null;
                endNode = null;
                length = 0;
            }
            if (child == node1) {
                break;
            }
        }
        mergeTextRange(startNode, endNode, length);
    }
}
