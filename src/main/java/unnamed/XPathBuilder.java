package unnamed;

import java.util.ArrayList;
import java.util.regex.Pattern;

public abstract class XPathBuilder {

    /**
     * Compiled once when the class is loaded; not otherwise used.
     */
    private static final Pattern XPATH_PATTERN =
            Pattern.compile("(....|\\.\\.)(\\[(.*)\\])?");

    /**
     * Return the canonical path to the provided XML node
     *
     * @param leafNode the node to which to return the path
     * @param xPathSoFar the path already built below the node
     * @return the XMl node search XPath string
     */
    public static String buildPath(Box leafNode, String xPathSoFar) {

        // Get the leaf's parent node
        TreeNode2 parentNode = leafNode.getParent();

        // Get parent node's children
        ArrayList children = ((ParentNode) parentNode).children;

        // Variable to hold the path
        String path;

        // Index of the node among its siblings of the same type
        int i = 0;
        // The index is zero-based and counts earlier siblings of the same type. For siblings a, b,
        // c, b, b the last b gets /b[2].
        for (Object o : children) {

            Box child = (Box) o;

            // getType of the leaf must not be null.
            if (child.getType().equals(leafNode.getType())) {

                // Compared by identity, so siblings that are equal but distinct are still counted.
                if (child == leafNode) {
                    break;
                }

                i++;
            }
        };

        // Prepend this node's step in the form /Type[index]
        path = String.format("/%s[%d]",
                leafNode.getType(), i);

        // Check if the node has a parent and build the
        // path string accordingly recursively.
        if (parentNode instanceof Box) {

            String newXPath = path.concat(xPathSoFar);
            // Each level prepends its own step, so "/a[0]" plus "/b[2]" gives "/a[0]/b[2]".
            // Recursion stops at the first ancestor that is not a Box.
            return buildPath((Box) parentNode, newXPath);

        }
        // The parent is not a Box, so the path is complete
        else {
            return path.concat(xPathSoFar);
        }
    }
}
