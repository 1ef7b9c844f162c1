/*
 * Groups widgets into ConstraintChain objects for one orientation by spreading outward from a
 * widget. connect finds or creates the chain for a widget and records the chain's headId on the
 * widget: m0 when orientation is 0, n0 when it is 1. It then passes the chain and the shared
 * groups list on through calls on the widget's members, so widgets reached that way join the same
 * chain. If a widget already belongs to another chain, the caller's chain is handed to that one
 * and removed from groups. hasMatchConstraint checks the dimension modes of both axes.
 */
package unnamed;

import java.util.ArrayList;

public abstract class ConstraintHelper {
    public static ConstraintChain connect(l93 widget, int orientation, ArrayList groups, ConstraintChain chain) {
        int groupId;
        if (orientation == 0) {
            groupId = widget.m0;
        } else {
            groupId = widget.n0;
        }
        // -1 marks a widget with no chain yet for this orientation.
        if (groupId != -1) {
            // Returns at once when the widget is already tagged with the caller's chain, which
            // avoids a scan of groups.
            if (chain != null && groupId == chain.headId) {
                return chain;
            }
            for (int index = 0; index < groups.size(); index++) {
                ConstraintChain candidate = (ConstraintChain) groups.get(index);
                if (candidate.headId == groupId) {
                    // The widget already belongs to another chain. The caller's chain is passed to
                    // connectWidget with the found chain and dropped from groups, and the found
                    // chain is used from here on.
                    if (chain != null) {
                        chain.connectWidget(orientation, candidate);
                        groups.remove(chain);
                    }
                    chain = candidate;
                    break;
                }
            }
        }
        // An untagged widget that is a qm0 takes the chain of the first of its first q0 entries in
        // p0 that has an id for this orientation. Otherwise a fresh chain is created.
        if (chain == null) {
            if (widget instanceof qm0) {
                qm0 helper = (qm0) widget;
                int helperIndex = 0;
                int helperGroupId;
                // use the first group already assigned to one of the helper's widgets
                while (true) {
                    if (helperIndex >= helper.q0) {
                        helperGroupId = -1;
                        break;
                    }
                    l93 child = helper.p0[helperIndex];
                    if (orientation == 0) {
                        helperGroupId = child.m0;
                        if (helperGroupId != -1) {
                            break;
                        }
                    }
                    if (orientation == 1) {
                        helperGroupId = child.n0;
                        if (helperGroupId != -1) {
                            break;
                        }
                    }
                    helperIndex++;
                }
                if (helperGroupId != -1) {
                    for (int index = 0; index < groups.size(); index++) {
                        ConstraintChain candidate = (ConstraintChain) groups.get(index);
                        if (candidate.headId == helperGroupId) {
                            chain = candidate;
                            break;
                        }
                    }
                }
            }
            if (chain == null) {
                chain = new ConstraintChain();
                chain.widgets = new ArrayList();
                chain.results = null;
                chain.chainId = -1;
                // The id comes from a static counter shared by all chains, so each new chain gets
                // the next number.
                chain.headId = ConstraintChain.idCounter++;
                chain.orientation = (byte) orientation;
            }
            groups.add(chain);
        }
        // A widget already in the chain returns here. This stops the calls below from looping when
        // widgets reach each other in a cycle.
        if (chain.widgets.contains(widget)) {
            return chain;
        }
        chain.widgets.add(widget);
        // For an o86, the call on s0 gets orientation 1 when t0 is 0, and 0 otherwise, together
        // with the same chain and list.
        if (widget instanceof o86) {
            o86 guideline = (o86) widget;
            guideline.s0.b(guideline.t0 == 0 ? 1 : 0, chain, groups);
        }
        int headId = chain.headId;
        // The widget is tagged before the calls below, so reaching it again through them ends at
        // the early checks above.
        if (orientation == 0) {
            widget.m0 = headId;
            widget.H.b(orientation, chain, groups);
            widget.J.b(orientation, chain, groups);
        } else {
            widget.n0 = headId;
            widget.I.b(orientation, chain, groups);
            widget.L.b(orientation, chain, groups);
            widget.K.b(orientation, chain, groups);
        }
        widget.O.b(orientation, chain, groups);
        return chain;
    }

    /**
     * Modes 1 and 2 count whatever the behaviour is, and mode 4 counts only when the behaviour is
     * not 2. Example: horizontal (behaviour 2, mode 4) with vertical mode 0 gives false, while
     * horizontal (behaviour 1, mode 4) gives true.
     */
    public static boolean hasMatchConstraint(int horizontalBehaviour, int verticalBehaviour, int horizontalMode, int verticalMode) {
        return (horizontalMode == 1 || horizontalMode == 2 || (horizontalMode == 4 && horizontalBehaviour != 2)) || (verticalMode == 1 || verticalMode == 2 || (verticalMode == 4 && verticalBehaviour != 2));
    }
}
