/*
 * Lays out a container's child widgets by measuring what can be measured directly, building a
 * dependency graph of per-widget states, grouping connected states into chains and deriving a wrap
 * size from those chains. measureChildren and measureResolvedWidgets size children through
 * applyMeasure, setting a widget's a field to true once it is finished. buildGraph fills states
 * from widgetContainer's children and applies them. It then rebuilds groups by walking from
 * container's d and e states with findGroups and addToGroup. computeWrapSize only reads groups, so
 * buildGraph must run first.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

public final class ConstraintSolver {
    /**
     * Its d and e states seed findGroups and never join a group; measureResolvedWidgets iterates
     * its children.
     */
    public ConstraintContainer container;
    /**
     * buildGraph sets this to false once the states and groups are rebuilt.
     */
    public boolean needsBuild;
    public boolean needsRedo;
    /**
     * Supplies the children whose states buildGraph collects; its own d and e states are cleared
     * and listed first but never applied.
     */
    public ConstraintContainer widgetContainer;
    /**
     * Rebuilt from scratch on every buildGraph call.
     */
    public ArrayList states;
    public ConstraintSolverHelper measurer;
    /**
     * A single reusable request and result record; each applyMeasure call overwrites it, so its
     * outputs must be read before the next call.
     */
    public MeasureResult measure;
    /**
     * Chain groups from the last buildGraph, read by computeWrapSize.
     */
    public ArrayList groups;

    // Puts the owner of the node and everything linked to it into one chain group.
    public final void addToGroup(AnchorNode node, int orientation, ArrayList groups, ChainGroup group) {
        // A state that already has a group is left alone, which ends the recursion on cycles and
        // keeps any state from joining two groups. The container's own d and e states never join a
        // group.
        WidgetState state = node.owner;
        ChainGroup currentGroup = state.group;
        AnchorNode end = state.end;
        AnchorNode start = state.start;
        if (currentGroup == null) {
            l93 root = this.container;
            if (state != root.d && state != root.e) {
                // The group is created only when the first ungrouped state is reached, and that
                // state becomes its first. A caller passing null therefore gets a new group only
                // if something is added.
                if (group == null) {
                    group = new ChainGroup();
                    group.first = null;
                    group.states = new ArrayList<>();
                    group.first = state;
                    groups.add(group);
                }
                state.group = group;
                group.states.add(state);
                // Both directions are followed, dependents first and then targets, on the start,
                // end and, for vertical GuidelineWidget states, baseline nodes. This puts the
                // whole connected set into the group that reached it first.
                ArrayList startDependents = start.dependents;
                int startDependentsSize = startDependents.size();
                for (int i = 0; i < startDependentsSize; i++) {
                    Dependent dependent = (Dependent) startDependents.get(i);
                    if (dependent instanceof AnchorNode) {
                        addToGroup((AnchorNode) dependent, orientation, groups, group);
                    }
                }
                ArrayList endDependents = end.dependents;
                int endDependentsSize = endDependents.size();
                for (int i = 0; i < endDependentsSize; i++) {
                    Dependent dependent = (Dependent) endDependents.get(i);
                    if (dependent instanceof AnchorNode) {
                        addToGroup((AnchorNode) dependent, orientation, groups, group);
                    }
                }
                // Only orientation 1 walks the baseline node, and only GuidelineWidget states have
                // one.
                if (orientation == 1 && state instanceof GuidelineWidget) {
                    ArrayList baselineDependents = ((GuidelineWidget) state).baselineNode.dependents;
                    int baselineDependentsSize = baselineDependents.size();
                    for (int i = 0; i < baselineDependentsSize; i++) {
                        Dependent dependent = (Dependent) baselineDependents.get(i);
                        if (dependent instanceof AnchorNode) {
                            addToGroup((AnchorNode) dependent, orientation, groups, group);
                        }
                    }
                }
                ArrayList startTargets = start.targets;
                int startTargetsSize = startTargets.size();
                for (int i = 0; i < startTargetsSize; i++) {
                    addToGroup((AnchorNode) startTargets.get(i), orientation, groups, group);
                }
                ArrayList endTargets = end.targets;
                int endTargetsSize = endTargets.size();
                for (int i = 0; i < endTargetsSize; i++) {
                    addToGroup((AnchorNode) endTargets.get(i), orientation, groups, group);
                }
                if (orientation == 1 && state instanceof GuidelineWidget) {
                    ArrayList baselineTargets = ((GuidelineWidget) state).baselineNode.targets;
                    int baselineTargetsSize = baselineTargets.size();
                    for (int i = 0; i < baselineTargetsSize; i++) {
                        addToGroup((AnchorNode) baselineTargets.get(i), orientation, groups, group);
                    }
                }
            }
        }
    }

    public final void measureChildren(ConstraintContainer container) {
        ArrayList children = container.children;
        // Index 0 of an o0 array is read as the horizontal behavior and index 1 as the vertical
        // behavior throughout.
        int[] containerBehaviors = container.o0;
        int size = children.size();
        for (int index = 0; index < size; index++) {
            l93 widget = (l93) children.get(index);
            int[] behaviors = widget.o0;
            WidgetAnchor[] anchors = widget.P;
            WidgetAnchor bottom = widget.K;
            WidgetAnchor top = widget.I;
            WidgetAnchor right = widget.J;
            WidgetAnchor left = widget.H;
            int horizontal = behaviors[0];
            int vertical = behaviors[1];
            // Widgets whose f0 equals 8 are not measured at all; they only get a = true, so later
            // passes skip them.
            if (widget.f0 == 8) {
                widget.a = true;
                continue;
            }
            float widthPercent = widget.w;
            // A w below 1.0 under horizontal behavior 3 forces r to 2, and z does the same for s.
            // The V check below may then overwrite either one with 3.
            if (widthPercent < 1.0F && horizontal == 3) {
                widget.r = 2;
            }
            float heightPercent = widget.z;
            if (heightPercent < 1.0F && vertical == 3) {
                widget.s = 2;
            }
            // With a positive V, the side under behavior 3 takes match type 3 when the other side
            // is 2 or 1. When both sides are 3, only match types that are still 0 become 3.
            if (widget.V > 0.0F) {
                if (horizontal == 3 && (vertical == 2 || vertical == 1)) {
                    widget.r = 3;
                } else if (vertical == 3 && (horizontal == 2 || horizontal == 1)) {
                    widget.s = 3;
                } else if (horizontal == 3 && vertical == 3) {
                    if (widget.r == 0) {
                        widget.r = 3;
                    }
                    if (widget.s == 0) {
                        widget.s = 3;
                    }
                }
            }
            // Behavior 3 with r equal to 1 needs both left and right targets. If one is missing,
            // the widget is treated as behavior 2 from here on, and that adjusted value is what
            // gets stored on the d state.
            if (horizontal == 3 && widget.r == 1 && (left.target == null || right.target == null)) {
                horizontal = 2;
            }
            if (vertical == 3 && widget.s == 1 && (top.target == null || bottom.target == null)) {
                vertical = 2;
            }
            WidgetState horizontalState = widget.d;
            horizontalState.dimensionBehavior = horizontal;
            int horizontalMatch = widget.r;
            horizontalState.matchConstraintsType = horizontalMatch;
            WidgetState verticalState = widget.e;
            verticalState.dimensionBehavior = vertical;
            int verticalMatch = widget.s;
            verticalState.matchConstraintsType = verticalMatch;
            // The else branch runs only when both behaviors are 1, 2 or 4; any other value on
            // either side takes the first branch.
            if (horizontal != 4 && horizontal != 1 && horizontal != 2 || vertical != 4 && vertical != 1 && vertical != 2) {
                if (horizontal == 3 && (vertical == 2 || vertical == 1)) {
                    // The height is taken first, measured with behaviors 2 and 2 when vertical is
                    // 2, and the width becomes height times V, rounded. For example, height 200
                    // and V 1.5 give 300.
                    if (horizontalMatch == 3) {
                        if (vertical == 2) {
                            applyMeasure(2, 0, 2, 0, widget);
                        }
                        int height = widget.i();
                        applyMeasure(1, (int) (height * widget.V + 0.5F), 1, height, widget);
                        widget.d.dimension.resolve(widget.o());
                        widget.e.dimension.resolve(widget.i());
                        widget.a = true;
                        continue;
                    }
                    // Only wrapValue is recorded and a stays false, so this widget is left for a
                    // later pass.
                    if (horizontalMatch == 1) {
                        applyMeasure(2, 0, vertical, 0, widget);
                        widget.d.dimension.wrapValue = widget.o();
                        continue;
                    }
                    // A percent width applies only when the container's horizontal behavior is 1
                    // or 4: w 0.5 with a container o() of 1080 gives 540. Otherwise control falls
                    // through to the vertical checks.
                    if (horizontalMatch == 2) {
                        int containerHorizontal = containerBehaviors[0];
                        if (containerHorizontal == 1 || containerHorizontal == 4) {
                            applyMeasure(1, (int) (widthPercent * container.o() + 0.5F), vertical, widget.i(), widget);
                            widget.d.dimension.resolve(widget.o());
                            widget.e.dimension.resolve(widget.i());
                            widget.a = true;
                            continue;
                        }
                    } else if (anchors[0].target == null || anchors[1].target == null) {
                        applyMeasure(2, 0, vertical, 0, widget);
                        widget.d.dimension.resolve(widget.o());
                        widget.e.dimension.resolve(widget.i());
                        widget.a = true;
                        continue;
                    }
                }
                // This mirrors the horizontal case; a widget that fell through above can still be
                // sized here or by the both-3 block.
                if (vertical == 3 && (horizontal == 2 || horizontal == 1)) {
                    if (verticalMatch == 3) {
                        if (horizontal == 2) {
                            applyMeasure(2, 0, 2, 0, widget);
                        }
                        int width = widget.o();
                        float ratio = widget.V;
                        // A W of -1 inverts the ratio: width 300 with V 1.5 gives height 200, and
                        // with any other W it gives 450.
                        if (widget.W == -1) {
                            ratio = 1.0F / ratio;
                        }
                        applyMeasure(1, width, 1, (int) (width * ratio + 0.5F), widget);
                        widget.d.dimension.resolve(widget.o());
                        widget.e.dimension.resolve(widget.i());
                        widget.a = true;
                        continue;
                    }
                    if (verticalMatch == 1) {
                        applyMeasure(horizontal, 0, 2, 0, widget);
                        widget.e.dimension.wrapValue = widget.i();
                        continue;
                    }
                    if (verticalMatch == 2) {
                        int containerVertical = containerBehaviors[1];
                        if (containerVertical == 1 || containerVertical == 4) {
                            applyMeasure(horizontal, widget.o(), 1, (int) (heightPercent * container.i() + 0.5F), widget);
                            widget.d.dimension.resolve(widget.o());
                            widget.e.dimension.resolve(widget.i());
                            widget.a = true;
                            continue;
                        }
                    } else if (anchors[2].target == null || anchors[3].target == null) {
                        applyMeasure(2, 0, vertical, 0, widget);
                        widget.d.dimension.resolve(widget.o());
                        widget.e.dimension.resolve(widget.i());
                        widget.a = true;
                        continue;
                    }
                }
                // With both behaviors 3, a match type 1 on either side records wrap values for
                // both sides without setting a. Both match types 2 inside a container whose
                // behaviors are 1 and 1 take percent sizes on both axes. Any other mix is left
                // unmeasured.
                if (horizontal == 3 && vertical == 3) {
                    if (horizontalMatch != 1 && verticalMatch != 1) {
                        if (verticalMatch == 2 && horizontalMatch == 2 && containerBehaviors[0] == 1 && containerBehaviors[1] == 1) {
                            applyMeasure(1, (int) (widthPercent * container.o() + 0.5F), 1, (int) (heightPercent * container.i() + 0.5F), widget);
                            widget.d.dimension.resolve(widget.o());
                            widget.e.dimension.resolve(widget.i());
                            widget.a = true;
                        }
                    } else {
                        applyMeasure(2, 0, 2, 0, widget);
                        widget.d.dimension.wrapValue = widget.o();
                        widget.e.dimension.wrapValue = widget.i();
                    }
                }
            } else {
                // Behavior 4 fills the container minus this widget's margins and is then passed on
                // as 1. For example, a container o() of 1080 with margins 16 and 16 gives 1048.
                int width = widget.o();
                if (horizontal == 4) {
                    width = container.o() - left.margin - right.margin;
                    horizontal = 1;
                }
                int height = widget.i();
                if (vertical == 4) {
                    height = container.i() - top.margin - bottom.margin;
                    vertical = 1;
                }
                applyMeasure(horizontal, width, vertical, height, widget);
                widget.d.dimension.resolve(widget.o());
                widget.e.dimension.resolve(widget.i());
                widget.a = true;
            }
        }
    }

    public final void buildGraph() {
        l93 root = this.container;
        ArrayList groups = this.groups;
        ArrayList states = this.states;
        // Every build starts from an empty list, with widgetContainer's d and e placed first.
        states.clear();
        ConstraintContainer widgetContainer = this.widgetContainer;
        widgetContainer.d.clear();
        widgetContainer.e.clear();
        states.add(widgetContainer.d);
        states.add(widgetContainer.e);
        ArrayList children = widgetContainer.children;
        int size = children.size();
        HashSet hashSet = null;
        for (int index = 0; index < size; index++) {
            l93 widget = (l93) children.get(index);
            // o86 children contribute a ChainConstraintRule instead of their own d and e, with its
            // orientation copied from t0.
            if (widget instanceof o86) {
                WidgetState chainConstraintRule = new ChainConstraintRule(widget);
                widget.d.clear();
                widget.e.clear();
                chainConstraintRule.orientation = ((o86) widget).t0;
                states.add(chainConstraintRule);
                continue;
            }
            // When v() is true, the d side is represented by a DimensionDependency kept in b
            // across builds rather than by d itself. w() and c do the same for the e side, with
            // orientation 1.
            if (widget.v()) {
                if (widget.b == null) {
                    widget.b = new DimensionDependency(widget, 0);
                }
                if (hashSet == null) {
                    hashSet = new HashSet<>();
                }
                hashSet.add(widget.b);
            } else {
                states.add(widget.d);
            }
            if (widget.w()) {
                if (widget.c == null) {
                    widget.c = new DimensionDependency(widget, 1);
                }
                if (hashSet == null) {
                    hashSet = new HashSet<>();
                }
                hashSet.add(widget.c);
            } else {
                states.add(widget.e);
            }
            // qm0 children add a BarrierDependency on top of their usual states.
            if (widget instanceof qm0) {
                states.add(new BarrierDependency(widget));
            }
        }
        // The HashSet drops duplicate dependencies and is appended after all children, so these
        // entries come last and in HashSet iteration order, not child order.
        if (hashSet != null) {
            states.addAll(hashSet);
        }
        int statesSize = states.size();
        // All states are cleared in one pass before any apply runs, so clearing and applying never
        // interleave.
        for (int i = 0; i < statesSize; i++) {
            ((WidgetState) states.get(i)).clear();
        }
        int appliedSize = states.size();
        for (int i = 0; i < appliedSize; i++) {
            WidgetState widgetState = (WidgetState) states.get(i);
            // widgetContainer's own states are cleared but not applied.
            if (widgetState.widget != widgetContainer) {
                widgetState.apply();
            }
        }
        groups.clear();
        // Groups are found from container rather than widgetContainer, horizontal first and then
        // vertical.
        findGroups(root.d, 0, groups);
        findGroups(root.e, 1, groups);
        this.needsBuild = false;
    }

    // Largest wrap size over all chain groups running in the given orientation.
    public final int computeWrapSize(ConstraintContainer container, int orientation) {
        // Groups come from the last buildGraph. With no groups, or none matching the orientation,
        // the result is 0, and the long maximum is narrowed to int on return.
        ArrayList groups = this.groups;
        int size = groups.size();
        long result = 0L;
        for (int index = 0; index < size; index++) {
            WidgetState first = ((ChainGroup) groups.get(index)).first;
            long value;
            // A group counts only if its first state runs in this orientation. For a
            // DimensionDependency that is decided by its orientation field; otherwise the first
            // state must be a HorizontalDependencyRun for 0 or a GuidelineWidget for 1. All other
            // groups contribute 0.
            if (first instanceof DimensionDependency ? ((DimensionDependency) first).orientation != orientation : orientation == 0 ? !(first instanceof HorizontalDependencyRun) : !(first instanceof GuidelineWidget)) {
                value = 0L;
            } else {
                WidgetState containerState;
                if (orientation == 0) {
                    containerState = container.d;
                } else {
                    containerState = container.e;
                }
                AnchorNode containerStart = containerState.start;
                AnchorNode containerEnd = containerState.end;
                AnchorNode start = first.start;
                AnchorNode end = first.end;
                // Whether the first state's start and end target the container's own start and end
                // selects one of four formulas.
                boolean startLinked = start.targets.contains(containerStart);
                boolean endLinked = end.targets.contains(containerEnd);
                long wrap = first.getWrapDimension();
                if (startLinked) {
                    if (endLinked) {
                        // When both ends are linked, the gaps on each side are weighted by the
                        // owner's c0 or d0 as bias, and a bias of 0 or less makes total 0.
                        long maxStart = ChainGroup.startOffset(start, 0L);
                        long minEnd = ChainGroup.endOffset(end, 0L);
                        long endGap = maxStart - wrap;
                        int endMargin = end.margin;
                        if (endGap >= -endMargin) {
                            endGap += (long) endMargin;
                        }
                        long rawStartGap = -minEnd - wrap;
                        long startMargin = start.margin;
                        long startGap = rawStartGap - startMargin;
                        if (startGap >= startMargin) {
                            startGap -= startMargin;
                        }
                        l93 owner = first.widget;
                        float bias;
                        if (orientation == 0) {
                            bias = owner.c0;
                        } else if (orientation == 1) {
                            bias = owner.d0;
                        } else {
                            bias = -1.0F;
                        }
                        float total = bias > 0.0F ? (long) (endGap / (1.0F - bias) + startGap / bias) : 0L;
                        long startPart = (long) (total * bias + 0.5F);
                        long span = startPart + wrap + (long) ViewUtils2.mapRange(1.0F, bias, total, 0.5F);
                        value = start.margin + span - end.margin;
                    } else {
                        // Start-linked only: the larger of ChainGroup.startOffset(start,
                        // start.margin) and start margin plus wrap, so 150 against 16 + 200 gives
                        // 216.
                        value = Math.max(ChainGroup.startOffset(start, start.margin), start.margin + wrap);
                    }
                } else if (endLinked) {
                    // End-linked only: the same calculation on the end side, with endOffset's
                    // result negated.
                    value = Math.max(-ChainGroup.endOffset(end, end.margin), -end.margin + wrap);
                } else {
                    // Unlinked: wrap plus start margin minus end margin, so 200 + 16 - 8 gives
                    // 208.
                    long startOffset = start.margin;
                    value = first.getWrapDimension() + startOffset - end.margin;
                }
            }
            result = Math.max(result, value);
        }
        return (int) result;
    }

    public final void findGroups(WidgetState state, int orientation, ArrayList groups) {
        // Each dependent AnchorNode, or the matching start or end node of a dependent WidgetState,
        // starts a fresh group through a null group argument. addToGroup skips states that already
        // belong to a group. Targets of the root are not scanned here.
        AnchorNode start = state.start;
        AnchorNode end = state.end;
        ArrayList startDependents = start.dependents;
        int startDependentsSize = startDependents.size();
        for (int i = 0; i < startDependentsSize; i++) {
            Dependent dependent = (Dependent) startDependents.get(i);
            if (dependent instanceof AnchorNode) {
                addToGroup((AnchorNode) dependent, orientation, groups, null);
                continue;
            }
            if (dependent instanceof WidgetState) {
                addToGroup(((WidgetState) dependent).start, orientation, groups, null);
            }
        }
        ArrayList endDependents = end.dependents;
        int endDependentsSize = endDependents.size();
        for (int i = 0; i < endDependentsSize; i++) {
            Dependent dependent = (Dependent) endDependents.get(i);
            if (dependent instanceof AnchorNode) {
                addToGroup((AnchorNode) dependent, orientation, groups, null);
                continue;
            }
            if (dependent instanceof WidgetState) {
                addToGroup(((WidgetState) dependent).end, orientation, groups, null);
            }
        }
        // For orientation 1 the state is cast to GuidelineWidget, so the vertical root must be
        // one.
        if (orientation == 1) {
            ArrayList baselineDependents = ((GuidelineWidget) state).baselineNode.dependents;
            int baselineDependentsSize = baselineDependents.size();
            for (int i = 0; i < baselineDependentsSize; i++) {
                Dependent dependent = (Dependent) baselineDependents.get(i);
                if (dependent instanceof AnchorNode) {
                    addToGroup((AnchorNode) dependent, orientation, groups, null);
                }
            }
        }
    }

    public final void applyMeasure(int horizontalBehavior, int width, int verticalBehavior, int height, l93 widget) {
        // The measurer receives the requested behaviors and sizes in the shared MeasureResult. The
        // measured width and height then go to K and H, the baseline goes to Z, and E is set when
        // that baseline is positive.
        MeasureResult measureResult = this.measure;
        measureResult.horizontalBehavior = horizontalBehavior;
        measureResult.verticalBehavior = verticalBehavior;
        measureResult.horizontalDimension = width;
        measureResult.verticalDimension = height;
        this.measurer.measure(widget, measureResult);
        widget.K(measureResult.measuredWidth);
        widget.H(measureResult.measuredHeight);
        widget.E = measureResult.hasBaseline;
        widget.E = (widget.Z = measureResult.baseline) > 0;
    }

    // Measures the widgets that are not yet measured but whose dimension nodes are resolved.
    public final void measureResolvedWidgets() {
        // Only widgets whose a is still false are visited, so widgets finished by measureChildren
        // are skipped.
        ArrayList children = this.container.children;
        int size = children.size();
        for (int index = 0; index < size; index++) {
            l93 widget = (l93) children.get(index);
            if (!widget.a) {
                int[] behaviors = widget.o0;
                int horizontal = behaviors[0];
                int vertical = behaviors[1];
                int horizontalMatch = widget.r;
                int verticalMatch = widget.s;
                // A side counts as wrapping when its behavior is 2, or when it is 3 with match
                // type 1.
                boolean horizontalWrap = horizontal == 2 || (horizontal == 3 && horizontalMatch == 1);
                boolean verticalWrap = vertical == 2 || (vertical == 3 && verticalMatch == 1);
                AnchorNode widthNode = widget.d.dimension;
                boolean widthResolved = widthNode.resolved;
                AnchorNode heightNode = widget.e.dimension;
                boolean heightResolved = heightNode.resolved;
                measured: {
                    // If both sizes are resolved, the widget is measured with the exact values
                    // under behavior 1 and marked done.
                    if (widthResolved) {
                        if (heightResolved) {
                            applyMeasure(1, widthNode.value, 1, heightNode.value, widget);
                            widget.a = true;
                            break measured;
                        }
                        // If the width is resolved and the height wraps, the height is measured
                        // with behavior 2. Under vertical behavior 3 only its wrapValue is kept
                        // and a stays false; otherwise the height node is resolved and the widget
                        // is marked done.
                        if (verticalWrap) {
                            applyMeasure(1, widthNode.value, 2, heightNode.value, widget);
                            WidgetState verticalState = widget.e;
                            if (vertical == 3) {
                                verticalState.dimension.wrapValue = widget.i();
                                break measured;
                            }
                            verticalState.dimension.resolve(widget.i());
                            widget.a = true;
                            break measured;
                        }
                    }
                    // The mirror case is a resolved height with a wrapping width, handled the same
                    // way on the d side.
                    if (heightResolved && horizontalWrap) {
                        applyMeasure(2, widthNode.value, 1, heightNode.value, widget);
                        WidgetState horizontalState = widget.d;
                        if (horizontal == 3) {
                            horizontalState.dimension.wrapValue = widget.o();
                        } else {
                            horizontalState.dimension.resolve(widget.o());
                            widget.a = true;
                        }
                    }
                }
                // A widget marked done during this visit passes Z to its vertical baseline
                // dependency, if it has one.
                if (widget.a) {
                    BaselineNode baseline = widget.e.baselineDependency;
                    if (baseline != null) {
                        baseline.resolve(widget.Z);
                    }
                }
            }
        }
    }
}
