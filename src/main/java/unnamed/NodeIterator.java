/*
 * Implements one `Iterator` with four modes, fixed by `kind` in each constructor. Kind 0 walks the
 * leaf pieces of a `ByteString2` rope left to right and kind 2 walks the leaves of a `TreeNode`
 * tree the same way. Kind 1 maps each element of a source iterator through an invoker, and kind 3
 * yields the keys of a `Map.Entry` iterator. The fields `stack` and `next` change meaning per
 * kind. For the two tree walks, `stack` holds the branches whose right side is still pending and
 * `next` is the leaf to return next, or null once the walk is done.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class NodeIterator implements Iterator {

  public final byte kind;
  // стек ветвей (ArrayDeque), итератор источника или последняя Map.Entry
  public Object stack;
  // следующий лист, MappedStream или итератор записей
  public Object next;

  /**
   * Pushes the root and each left descendant, so `next` is the leftmost leaf; that first leaf is
   * taken without the emptiness check applied to later ones.
   */
  public NodeIterator(TreeNode node) {
    kind = 2;
    if (node instanceof BranchNode) {
      BranchNode branch = (BranchNode) node;
      ArrayDeque<BranchNode> stack = new ArrayDeque<>(branch.depth);
      this.stack = stack;
      stack.push(branch);
      TreeNode child = branch.left;
      while (child instanceof BranchNode) {
        branch = (BranchNode) child;
        stack.push(branch);
        child = branch.left;
      }
      next = (LeafNode) child;
    } else {
      stack = null;
      next = (LeafNode) node;
    }
  }

  /**
   * Same left-spine descent as the tree constructor, applied to a rope; capacity is taken from its
   * depth.
   */
  public NodeIterator(ByteString2 byteString) {
    kind = 0;
    if (byteString instanceof ConcatByteString2) {
      ConcatByteString2 rope = (ConcatByteString2) byteString;
      ArrayDeque<ConcatByteString2> stack = new ArrayDeque<>(rope.depth);
      this.stack = stack;
      stack.push(rope);
      ByteString2 child = rope.left;
      while (child instanceof ConcatByteString2) {
        rope = (ConcatByteString2) child;
        stack.push(rope);
        child = rope.left;
      }
      next = (ArrayByteString2) child;
    } else {
      stack = null;
      next = (ArrayByteString2) byteString;
    }
  }

  @Override
  public final boolean hasNext() {
    switch (kind) {
      case 0:
        return next != null;
      case 1:
        return ((Iterator<?>) stack).hasNext();
      case 2:
        return next != null;
      default:
        // Kind 3 delegates to the wrapped entry iterator.
        return ((Iterator<?>) next).hasNext();
    }
  }

  @Override
  public final Object next() {
    switch (kind) {
      case 0:
        return nextLeaf();
      case 1:
        MappedStream mapped = (MappedStream) next;
        Object result = ((Iterator<?>) stack).next();
        return ((ObjectInvoker) mapped.invoker).invoke(result);
      case 2:
        return nextTreeLeaf();
      default:
        Iterator<?> it = (Iterator<?>)next;
        Map.Entry<?, ?> entry = (Map.Entry<?, ?>) it.next();
        // The entry is kept so `remove` can later clear its value.
        stack = entry;
        return entry.getKey();
    }
  }

  // Returns the current leaf and moves on to the next non-empty one
  public final LeafNode nextTreeLeaf() {
    // For the tree `Branch(A, Branch(B, C))`, `next` starts as A. The first call pops the root,
    // pushes `Branch(B, C)` and sets `next` to B. The second pops that branch and sets `next` to
    // C. The third finds the stack empty and sets `next` to null, so empty leaves are skipped by
    // popping further.
    ArrayDeque<BranchNode> stack = (ArrayDeque<BranchNode>) this.stack;
    LeafNode leaf = (LeafNode) this.next;
    LeafNode result = null;
    if (leaf != null) {
      while (stack != null && !stack.isEmpty()) {
        TreeNode node = stack.pop().right;
        while (node instanceof BranchNode) {
          BranchNode branch = (BranchNode) node;
          stack.push(branch);
          node = branch.left;
        }
        LeafNode candidate = (LeafNode) node;
        if (candidate.size() != 0) {
          result = candidate;
          break;
        }
      }
      this.next = result;
      return leaf;
    }
    // This is reached only when `next()` is called after the walk has ended.
    IteratorErrors.exhausted();
    return null;
  }

  // Returns the current piece and moves on to the next non-empty one
  public final ArrayByteString2 nextLeaf() {
    // Mirrors `nextTreeLeaf` on rope nodes, skipping empty pieces.
    ArrayDeque<ConcatByteString2> stack = (ArrayDeque) this.stack;
    ArrayByteString2 leaf = (ArrayByteString2) this.next;
    ArrayByteString2 result = null;
    if (leaf != null) {
      while (stack != null && !stack.isEmpty()) {
        ByteString2 child = ((ConcatByteString2) stack.pop()).right;
        while (child instanceof ConcatByteString2) {
          ConcatByteString2 rope2 = (ConcatByteString2) child;
          stack.push(rope2);
          child = rope2.left;
        }
        ArrayByteString2 piece = (ArrayByteString2) child;
        if (!piece.isEmpty()) {
          result = piece;
          break;
        }
      }
      this.next = result;
      return leaf;
    }
    IteratorErrors.exhausted();
    return null;
  }

  // Iterates the source and maps each element through the invoker
  public NodeIterator(MappedStream mapped) {
    // `hasNext` delegates to the source iterator in `stack`, while `next` keeps the mapping
    // stream.
    kind = 1;
    next = mapped;
    stack = ((StreamValue) mapped.source).iterator();
  }

  @Override
  public final void remove() {
    switch (kind) {
      case 0:
        throw new UnsupportedOperationException();
      case 1:
        throw new UnsupportedOperationException(
          "Operation is not supported for read-only collection");
      case 2:
        throw new UnsupportedOperationException();
      default: {
        // Kind 3 works only on the entry from the last `next()`: it removes that entry through the
        // inner iterator, clears its value collection, then drops the reference, so a second
        // `remove` logs an error.
        Map.Entry<?, ?> entry = (Map.Entry<?, ?>) this.stack;
        if ((entry != null)) {
          Collection<?> collection = (Collection<?>) entry.getValue();
          ((Iterator<?>) next).remove();
          collection.size();
          collection.clear();
          stack = null;
        } else {
          Logger5.error("no calls to next() since the last call to remove()");
        }
        break;
      }
    }
  }

  // Iterates the keys of the given entry iterator
  public NodeIterator(EntryOwner owner, Iterator<?> inner) {
    // `stack` starts null here, so `remove` before any `next()` takes the error branch.
    kind = 3;
    next = inner;
  }
}
