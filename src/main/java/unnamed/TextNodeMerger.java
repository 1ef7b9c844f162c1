package unnamed;

public abstract class TextNodeMerger {

    public static void mergeTextRange(
            MarkdownText node1, MarkdownText node2, int i) {
        if (node1 != null && node2 != null && node1 != node2) {
            StringBuilder builder = new StringBuilder(i);
            builder.append(node1.text);
            MarkdownNode node = node1.nextNode;
            MarkdownNode nodeEnd = node2.nextNode;
            MarkdownNode next;

            // The successor is read before the node is detached.
            for (; node != nodeEnd; node = next) {
                builder.append(((MarkdownText) node).text);
                next = node.nextNode;
                node.detach();
            }
            node1.text = builder.toString();
        }
    }

    public static void mergeTextNodes(MarkdownNode node, MarkdownNode node1) {
        MarkdownText startNode = null;
        MarkdownText endNode = null;
        int length = 0;
        for (MarkdownNode child = node; child != null; child = child.nextNode) {
            if (child instanceof MarkdownText) {
                endNode = (MarkdownText) child;
                if (startNode == null) {
                    startNode = endNode;
                }
                length += endNode.text.length();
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
