/*
 * Stores a context as a left-leaning chain of nodes, each holding one element and a link to the
 * rest, with the last left link treated as a single element. Lookups walk from the newest element
 * leftwards, while fold recurses left first, so elements are combined in insertion order. minusKey
 * rebuilds only the nodes in front of the removed element and reuses the rest. plus folds another
 * context into this one through a KeyExtractor operation. Equality first compares element counts,
 * then checks that every element of this chain is found by key in the other.
 */
package unnamed;

import java.io.Serializable;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class CombinedContext implements ContextElementSet, Serializable {
    public final ContextElementSet left;
    public final ContextElement element;

    public CombinedContext(ContextElement element, ContextElementSet left) {
        // Forces a NullPointerException for a null left before anything is stored.
        left.getClass();
        this.left = left;
        this.element = element;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CombinedContext) {
                CombinedContext other = (CombinedContext) obj;
                // Counts elements: a node whose left is not a CombinedContext holds two, and each
                // further CombinedContext link adds one, so a chain of three nodes counts 2 + 1 +
                // 1 = 4.
                int combinedSize = 2;
                for (CombinedContext rightChain = other; rightChain.left instanceof CombinedContext; rightChain = (CombinedContext) rightChain.left) {
                    combinedSize++;
                }
                int combinedSize2 = 2;
                for (CombinedContext leftChain = this; leftChain.left instanceof CombinedContext; leftChain = (CombinedContext) leftChain.left) {
                    combinedSize2++;
                }
                // Equal counts rule out the other chain holding extra elements beyond those
                // matched below.
                if (combinedSize2 == combinedSize) {
                    // every element of this chain must be found in the other one
                    boolean contains;
                    CombinedContext current = this;
                    while (true) {
                        ContextElement element = current.element;
                        if (!Intrinsics.areEqual(other.get(element.getKey()), element)) {
                            contains = false;
                            break;
                        }
                        ContextElementSet last = current.left;
                        if (!(last instanceof CombinedContext)) {
                            // The terminal left link must be an element; the cast fails otherwise,
                            // and a null link throws here.
                            last.getClass();
                            ContextElement element2 = (ContextElement) last;
                            contains = Intrinsics.areEqual(other.get(element2.getKey()), element2);
                            break;
                        }
                        current = (CombinedContext) last;
                    }
                    return contains;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        // Recursing into left first means the leftmost element is combined with initial first and
        // this node's element last.
        return operation.invoke(this.left.fold(initial, operation), this.element);
    }

    @Override
    public final ContextElement get(ContextKey key) {
        // Iterative walk; the first element whose get returns non-null wins, so the rightmost
        // match shadows older ones.
        CombinedContext cur = this;
        key.getClass();
        while (true) {
            ContextElement result = cur.element.get(key);
            if (result != null) {
                return result;
            }
            ContextElementSet next = cur.left;
            if (!(next instanceof CombinedContext)) {
                return next.get(key);
            }
            cur = (CombinedContext) next;
        }
    }

    @Override
    public final int hashCode() {
        // A plain sum does not depend on element order, which matches equals, where order does not
        // matter.
        int leftHash = this.left.hashCode();
        int elementHash = this.element.hashCode();
        return elementHash + leftHash;
    }

    @Override
    public final ContextElementSet minusKey(ContextKey key) {
        key.getClass();
        // Three outcomes: this element matches, the key is absent on the left, or the left chain
        // shrinks and must be rewrapped.
        ContextElement existing = this.element.get(key);
        ContextElementSet remainingLeft = this.left;
        if (existing != null) {
            // Drops only this node's element and returns the left chain unchanged.
            return remainingLeft;
        }
        ContextElementSet newRemaining = remainingLeft.minusKey(key);
        // Identity means the key was not found on the left, so this node is reused without
        // allocating.
        if (newRemaining == remainingLeft) {
            return this;
        }
        // If removal empties the left side, the node collapses to its lone element instead of a
        // one-element chain.
        if (newRemaining == EmptyCoroutineContext.INSTANCE) {
            return this.element;
        }
        return new CombinedContext(this.element, newRemaining);
    }

    @Override
    public final ContextElementSet plus(ContextElementSet context) {
        context.getClass();
        // Adding the empty context returns this; otherwise the other context's elements are folded
        // in one by one, starting from this, with KeyExtractor kind 3 as the operation.
        return context == EmptyCoroutineContext.INSTANCE ? this : (ContextElementSet) context.fold(this, new KeyExtractor((byte) 3));
    }

    @Override
    public final String toString() {
        // Folds from an empty string with KeyExtractor kind 2 so the text follows insertion order
        // inside brackets.
        return "[" + ((String) fold("", new KeyExtractor((byte) 2))) + "]";
    }
}
