/*
 * Groups constraint widgets into a chain that can be merged into another chain and measured on its
 * own. resolveChains finds the chain in a list whose headId equals this chain's chainId and uses
 * connectWidget to move this chain's widgets into it. connectWidget stamps each moved widget with
 * the target's headId and redirects chainId to it. measure builds every widget into the given
 * system, solves it, fills results with one entry per widget, and returns the span between two
 * anchors of the widgets' shared container.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class ConstraintChain {
    public ArrayList results;
    public static int idCounter;
    public ArrayList widgets;
    public int headId;
    public int chainId;

    public byte orientation;
    /**
     * Merges this chain into each chain in list whose headId matches chainId. After a merge
     * connectWidget sets chainId to that same headId, so later comparisons in the loop are
     * unchanged. A chain with no widgets skips merging and is removed from list.
     */
    public final void resolveChains(ArrayList list) {
        int size;

        size = widgets.size();

        if (chainId != -1 && size > 0) {
            for (int i = 0; i < list.size(); i++) {
                ConstraintChain chain3 = (ConstraintChain) list.get(i);
                if (chainId == chain3.headId) {
                    connectWidget(orientation, chain3);
                }
            }
        }
        if (size == 0) {
            list.remove(this);
        }
    }

    // solves the widgets of this chain and returns the resulting extent of their parent
    public final int measure(h67 system, int orientation) {
        // An empty chain returns 0 before the system is touched. The first widget's S supplies the
        // container for all widgets.
        int n;
        int v;
        int chainSize = this.widgets.size();
        if (chainSize == 0) {
            return 0;
        }
        m93 container = ((l93) this.widgets.get(0)).S;
        system.t();
        container.b(system, false);
        int i = 0;
        for (i = 0; i < this.widgets.size(); ++i) {
            ((l93) this.widgets.get(i)).b(system, false);
        }
        if (orientation == 0 && container.y0 > 0) {
            wsj.a(container, system, this.widgets, 0);
        }
        if (orientation == 1 && container.z0 > 0) {
            wsj.a(container, system, this.widgets, 1);
        }
        // A failure in p() is printed and not rethrown, so the anchors are still read and a span
        // is still returned.
        try {
            system.p();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        this.results = new ArrayList();
        for (i = 0; i < this.widgets.size(); ++i) {
            t8e entry;

            l93 constraintWidget = (l93) this.widgets.get(i);
            entry = new t8e((byte) 1);
            new WeakReference(constraintWidget);
            h67.n(constraintWidget.H);
            h67.n(constraintWidget.I);
            h67.n(constraintWidget.J);
            h67.n(constraintWidget.K);
            h67.n(constraintWidget.L);
            this.results.add(entry);
        }
        if (orientation == 0) {
            v = h67.n(container.H);
            n = h67.n(container.J);
            system.t();
        } else {
            v = h67.n(container.I);
            n = h67.n(container.K);
            system.t();
        }
        return n - v;
    }

    /**
     * Adds each widget to into, skipping any already present, and writes into.headId to m0 for
     * orientation 0 or to n0 otherwise. This chain keeps its own widget list, and chainId then
     * points at into.
     */
    public final void connectWidget(int orientation, ConstraintChain into) {
        int widgetCount = this.widgets.size();
        int headId = into.headId;
        for (int idx = 0; idx < widgetCount; ++idx) {
            int headIdx;
            l93 widget = (l93) this.widgets.get(idx);
            if (!into.widgets.contains(widget)) {
                into.widgets.add(widget);
            }

            if (orientation == 0) {
                headIdx = headId;
                widget.m0 = headIdx;
                continue;
            }
            headIdx = headId;
            widget.n0 = headIdx;
        }
        this.chainId = headId;
    }

    @Override
    public final String toString() {
        String identifier;
        String string = ((this.orientation == 0) ? "Horizontal" : (this.orientation == 1 ? "Vertical" : this.orientation == 2 ? "Both" : "Unknown"));
        string = string + " [" + headId + "] <";
        Iterator iterator = this.widgets.iterator();
        while (iterator.hasNext()) {
            l93 constraintWidget = (l93) iterator.next();
            identifier = string + " " + constraintWidget.g0;
            string = identifier;
        }
        identifier = string;
        return identifier + " >";
    }
}
