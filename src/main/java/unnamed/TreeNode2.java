package unnamed;

/**
 * The parent a Box sits in (Box.getParent/setParent). A parent that is itself a box is also a Box;
 * the tree calls no members through this type.
 */
public interface TreeNode2 {
}
