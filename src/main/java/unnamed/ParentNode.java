package unnamed;

import java.util.ArrayList;

/**
 * A parent that boxes sit in (Box.getParent): it holds its child boxes in order, as
 * XPathBuilder reads them to number a box among its siblings of the same type.
 */
public class ParentNode implements TreeNode2 {
    public final ArrayList children = new ArrayList();
}
