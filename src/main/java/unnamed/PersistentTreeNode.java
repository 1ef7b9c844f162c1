/*
 * Defines a red-black tree node: color queries, color flipping, children and size. insertKey and
 * removeKey take the Comparator on each call and return the resulting node, which callers must
 * keep in place of the old one.
 */
package unnamed;

import java.util.Comparator;

public interface PersistentTreeNode {

  PersistentTreeNode flipColors();

  Object getKey();

  PersistentTreeNode getLeft();

  PersistentTreeNode getRight();

  Object getValue();

  PersistentTreeNode insertKey(Object key, Object value, Comparator cmp);

  boolean isEmpty();

  boolean isRed();

  PersistentTreeNode removeKey(Object key, Comparator cmp);

  int size();

  PersistentTreeNode withChildren(int color, unnamed.TreeNode left, unnamed.TreeNode right);

}
