/*
 * Orders reaction animators for drawing. Hidden ones always come first. Then the sign of sortSeed
 * picks the rule: pinned priority, or the order field. The last drawn position breaks any
 * remaining tie.
 */
package unnamed;

import java.util.Comparator;

public final class DrawnOrderComparator implements Comparator {

    /**
     * A non-negative value selects the pinned and priority ordering; a negative value selects the
     * order-field ordering.
     */
    public long sortSeed;

    @Override
    public final int compare(Object lhs, Object rhs) {
        int firstPosition;
        int secondPosition;
        ReactionAnimatorBase first = (ReactionAnimatorBase) lhs;
        ReactionAnimatorBase second = (ReactionAnimatorBase) rhs;
        if (this.sortSeed >= 0) {
            boolean firstHidden = first.hidden;
            if (firstHidden != second.hidden) {
                // A visible first item compares greater than a hidden second one, so hidden items
                // sort earlier.
                if (!firstHidden) {
                    return 1;
                }
                return -1;
            }
            boolean firstPinned = first.pinned;
            if (firstPinned != second.pinned) {
                if (!firstPinned) {
                    return 1;
                }
                return -1;
            }
            if (firstPinned) {
                int firstPriority = first.priority;
                int secondPriority = second.priority;
                if (firstPriority != secondPriority) {
                    // Lower priority leads among pinned items: priorities 2 and 5 give -3, so the
                    // priority-2 item comes first.
                    return firstPriority - secondPriority;
                }
            }
            firstPosition = first.animationState.lastDrawnPosition;
            secondPosition = second.animationState.lastDrawnPosition;
        } else {
            boolean firstHidden = first.hidden;
            if (firstHidden != second.hidden) {
                if (!firstHidden) {
                    return 1;
                }
                return -1;
            }
            int firstOrder = first.order;
            int secondOrder = second.order;
            if (firstOrder != secondOrder) {
                // The operands are reversed so higher order leads: first=7 and second=3 give
                // 3-7=-4, putting the 7 first.
                return secondOrder - firstOrder;
            }
            firstPosition = first.animationState.lastDrawnPosition;
            secondPosition = second.animationState.lastDrawnPosition;
        }
        // Pairs not split by the earlier rules fall back to ascending last drawn position.
        return firstPosition - secondPosition;
    }
}
