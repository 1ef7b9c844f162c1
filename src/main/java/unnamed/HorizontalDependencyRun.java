/*
 * Resolves the horizontal position and width of one layout widget from the values of its anchors,
 * as the horizontal half of a dependency solver whose vertical half is reached through
 * widget.verticalRun. The apply method first tries to fix the width from a percent of the parent,
 * from the vertical size through a ratio, or from both spans at once. Once both anchor targets are
 * ready, it places start and end using the margins and horizontalBias. The ratio paths may also
 * resolve the vertical dimension, so the two runs share state through the widget. The
 * applyToWidget method copies the resolved start into widget.x, and clearRun and reset prepare the
 * run for a new pass.
 */
package unnamed;

import java.util.ArrayList;

public final class HorizontalDependencyRun extends WidgetState {
    // Scratch buffer filled by computeDimensions: [0] width, [1] height
    public static final int[] tempDimensions = new int[2];

    public HorizontalDependencyRun(LayoutWidget widget) {
        super(widget);
    }

    // Fits a box of the given ratio into the available spans; side -1 takes whichever fits
    public static void computeDimensions(int[] result, int left, int right, int top, int bottom, float ratio, int side) {
        // Both spans are the plain difference of the bounds. For example, left 0, right 100, top
        // 0, bottom 50, ratio 2 and side -1 give a width from the height of 50*2+0.5, which
        // truncates to 100. That fits in 100, so the result is [100, 50].
        int width = right - left;
        int height = bottom - top;
        if (side == -1) {
            int widthFromHeight = (int) ((((float) height) * ratio) + 0.5f);
            int heightFromWidth = (int) ((((float) width) / ratio) + 0.5f);
            // The width derived from the height is tried first. If neither candidate fits, result
            // keeps whatever it held before, which matters because callers pass the shared
            // tempDimensions.
            if (widthFromHeight <= width) {
                result[0] = widthFromHeight;
                result[1] = height;
            } else if (heightFromWidth <= height) {
                result[0] = width;
                result[1] = heightFromWidth;
            }
        } else if (side == 0) {
            result[0] = (int) ((((float) height) * ratio) + 0.5f);
            result[1] = height;
        } else if (side == 1) {
            result[0] = width;
            result[1] = (int) ((((float) width) * ratio) + 0.5f);
        }
    }

    @Override
    public final void apply(ConstraintItem dependency) {
        // For any other run type the width is not solved here; the run is centered between the
        // widget's left and right anchors through updateCenter instead.
        if (ActionNames.ordinal(this.runType) != 3) {
            ResultListener4 dimension = this.dimension;
            boolean dimensionResolved = dimension.resolved;
            WidgetAnchor start = this.start;
            WidgetAnchor end = this.end;
            // The width is only computed when it is still unresolved and dimensionBehavior is 3;
            // every other case goes straight to the positioning step below.
            if (!dimensionResolved && this.dimensionBehavior == 3) {
                LayoutWidget widget = this.widget;
                int matchDefaultWidth = widget.matchDefaultWidth;
                // Percent width comes from the parent's resolved width, rounded. For example, a
                // parent width of 400 and percentWidth 0.25 give 100.5, which truncates to 100. A
                // missing or unresolved parent leaves the width unresolved until a later call.
                if (matchDefaultWidth == 2) {
                    LayoutWidget parent = widget.parent;
                    if (parent != null) {
                        WidgetAnchor parentDimension = parent.horizontalRun.dimension;
                        if (parentDimension.resolved) {
                            float percentWidth = widget.percentWidth;
                            dimension.resolve((int) ((((float) parentDimension.value) * percentWidth) + 0.5f));
                        }
                    }
                } else if (matchDefaultWidth == 3) {
                    int matchDefaultHeight = widget.matchDefaultHeight;
                    // When the height is not itself in mode 0 or 3, the width follows from the
                    // vertical dimension's value. With a height of 50 and ratio 2, ratioSide -1 or
                    // 1 gives 100 and ratioSide 0 gives 25; any other ratioSide resolves the width
                    // to 0.
                    if (matchDefaultHeight != 0 && matchDefaultHeight != 3) {
                        int ratioSide = widget.ratioSide;
                        int size;
                        if (ratioSide == -1 || ratioSide == 1) {
                            size = (int) ((((float) widget.verticalRun.dimension.value) * widget.ratio) + 0.5f);
                        } else if (ratioSide == 0) {
                            size = (int) ((((float) widget.verticalRun.dimension.value) / widget.ratio) + 0.5f);
                        } else {
                            size = 0;
                        }
                        dimension.resolve(size);
                    } else {
                        WidgetState verticalRun = widget.verticalRun;
                        WidgetAnchor verticalStart = verticalRun.start;
                        WidgetAnchor verticalEnd = verticalRun.end;
                        boolean hasLeft = widget.left.target != null;
                        boolean hasTop = widget.top.target != null;
                        boolean hasRight = widget.right.target != null;
                        boolean hasBottom = widget.bottom.target != null;
                        int ratioSide = widget.ratioSide;
                        // Both axes hang on the ratio here, and which sides have targets decides
                        // how the two dimensions are solved together.
                        if (hasLeft && hasTop && hasRight && hasBottom) {
                            float ratio = widget.ratio;
                            int[] dims = tempDimensions;
                            // If the vertical anchors are already resolved, they are combined with
                            // the ready horizontal targets. The method then returns whether or not
                            // the horizontal targets were ready.
                            if (verticalStart.resolved && verticalEnd.resolved) {
                                if (start.ready && end.ready) {
                                    computeDimensions(dims, ((WidgetAnchor) start.targets.get(0)).value + start.margin, ((WidgetAnchor) end.targets.get(0)).value - end.margin, verticalStart.value + verticalStart.margin, verticalEnd.value - verticalEnd.margin, ratio, ratioSide);
                                    dimension.resolve(dims[0]);
                                    this.widget.verticalRun.dimension.resolve(dims[1]);
                                }
                                return;
                            }
                            // If the horizontal anchors are resolved, the ready vertical targets
                            // supply the other span. Control then falls through, and the block
                            // below may compute both dimensions again from the targets alone.
                            if (start.resolved && end.resolved) {
                                if (!verticalStart.ready || !verticalEnd.ready) {
                                    return;
                                }
                                computeDimensions(dims, start.value + start.margin, end.value - end.margin, ((WidgetAnchor) verticalStart.targets.get(0)).value + verticalStart.margin, ((WidgetAnchor) verticalEnd.targets.get(0)).value - verticalEnd.margin, ratio, ratioSide);
                                dimension.resolve(dims[0]);
                                this.widget.verticalRun.dimension.resolve(dims[1]);
                            }
                            // The last case needs all four anchor targets to be ready; otherwise
                            // nothing is resolved on this call.
                            if (!start.ready || !end.ready || !verticalStart.ready || !verticalEnd.ready) {
                                return;
                            }
                            computeDimensions(dims, ((WidgetAnchor) start.targets.get(0)).value + start.margin, ((WidgetAnchor) end.targets.get(0)).value - end.margin, ((WidgetAnchor) verticalStart.targets.get(0)).value + verticalStart.margin, ((WidgetAnchor) verticalEnd.targets.get(0)).value - verticalEnd.margin, ratio, ratioSide);
                            dimension.resolve(dims[0]);
                            this.widget.verticalRun.dimension.resolve(dims[1]);
                        } else if (hasLeft && hasRight) {
                            if (!start.ready || !end.ready) {
                                return;
                            }
                            float ratio = widget.ratio;
                            int startPos = ((WidgetAnchor) start.targets.get(0)).value + start.margin;
                            int endPos = ((WidgetAnchor) end.targets.get(0)).value - end.margin;
                            if (ratioSide == -1 || ratioSide == 0) {
                                int width = limitDimension(endPos - startPos, 0);
                                int height = (int) ((((float) width) * ratio) + 0.5f);
                                int limitedHeight = limitDimension(height, 1);
                                // If limiting changed the height, the width is recomputed from the
                                // limited height to keep the ratio. For example, a span of 200
                                // with ratio 0.5 gives a height of 100; if limitDimension returns
                                // 80, the width becomes 80/0.5+0.5, which truncates to 160.
                                dimension.resolve(height != limitedHeight ? (int) ((((float) limitedHeight) / ratio) + 0.5f) : width);
                                this.widget.verticalRun.dimension.resolve(limitedHeight);
                            } else if (ratioSide == 1) {
                                int width = limitDimension(endPos - startPos, 0);
                                int height = (int) ((((float) width) / ratio) + 0.5f);
                                int limitedHeight = limitDimension(height, 1);
                                dimension.resolve(height != limitedHeight ? (int) ((((float) limitedHeight) * ratio) + 0.5f) : width);
                                this.widget.verticalRun.dimension.resolve(limitedHeight);
                            }
                        } else if (hasTop && hasBottom) {
                            if (!verticalStart.ready || !verticalEnd.ready) {
                                return;
                            }
                            float ratio = widget.ratio;
                            int startPos = ((WidgetAnchor) verticalStart.targets.get(0)).value + verticalStart.margin;
                            int endPos = ((WidgetAnchor) verticalEnd.targets.get(0)).value - verticalEnd.margin;
                            if (ratioSide == 0) {
                                int height = limitDimension(endPos - startPos, 1);
                                int width = (int) ((((float) height) * ratio) + 0.5f);
                                int limitedWidth = limitDimension(width, 0);
                                int finalHeight = width != limitedWidth ? (int) ((((float) limitedWidth) / ratio) + 0.5f) : height;
                                dimension.resolve(limitedWidth);
                                this.widget.verticalRun.dimension.resolve(finalHeight);
                            } else if (ratioSide == -1 || ratioSide == 1) {
                                int height = limitDimension(endPos - startPos, 1);
                                int width = (int) ((((float) height) / ratio) + 0.5f);
                                int limitedWidth = limitDimension(width, 0);
                                int finalHeight = width != limitedWidth ? (int) ((((float) limitedWidth) * ratio) + 0.5f) : height;
                                dimension.resolve(limitedWidth);
                                this.widget.verticalRun.dimension.resolve(finalHeight);
                            }
                        }
                    }
                }
            }
            // Positioning only runs once both anchors have ready targets and at least one of
            // start, end or the width is still unresolved.
            if (start.ready) {
                ArrayList startTargets = start.targets;
                ArrayList endTargets = end.targets;
                if (end.ready && (!start.resolved || !end.resolved || !dimension.resolved)) {
                    if (!dimension.resolved && this.dimensionBehavior == 3) {
                        LayoutWidget widget = this.widget;
                        // In mode 0 outside a chain, start and end are pinned to their targets
                        // plus margins and the width is the gap between them. The method returns
                        // at once, so bias is never applied.
                        if (widget.matchDefaultWidth == 0 && !widget.isInChain()) {
                            WidgetAnchor startTarget = (WidgetAnchor) startTargets.get(0);
                            WidgetAnchor endTarget = (WidgetAnchor) endTargets.get(0);
                            int startPos = startTarget.value + start.margin;
                            int endPos = endTarget.value + end.margin;
                            start.resolve(startPos);
                            end.resolve(endPos);
                            dimension.resolve(endPos - startPos);
                            return;
                        }
                    }
                    // In match-constraints type 1, the width is the smaller of the gap and
                    // wrapValue, raised to minWidth and capped by maxWidth when maxWidth is
                    // positive. For example, a gap of 300, wrapValue 120, minWidth 150 and
                    // maxWidth 0 give 150.
                    if (!dimension.resolved && this.dimensionBehavior == 3 && this.matchConstraintsType == 1 && startTargets.size() > 0 && endTargets.size() > 0) {
                        WidgetAnchor startTarget = (WidgetAnchor) startTargets.get(0);
                        WidgetAnchor endTarget = (WidgetAnchor) endTargets.get(0);
                        int startPos = startTarget.value + start.margin;
                        int min = Math.min(endTarget.value + end.margin - startPos, dimension.wrapValue);
                        LayoutWidget widget = this.widget;
                        int maxWidth = widget.maxWidth;
                        int max = Math.max(widget.minWidth, min);
                        dimension.resolve(maxWidth > 0 ? Math.min(maxWidth, max) : max);
                    }
                    // With the width known, start is placed by bias within the free space. For
                    // example, positions 0 and 300, width 100 and bias 0.3 give 200*0.3+0.5=60.5,
                    // so start is 60 and end is 160.
                    if (dimension.resolved) {
                        WidgetAnchor startTarget = (WidgetAnchor) startTargets.get(0);
                        WidgetAnchor endTarget = (WidgetAnchor) endTargets.get(0);
                        int startValue = startTarget.value;
                        int startPos = start.margin + startValue;
                        int endValue = endTarget.value;
                        int endPos = end.margin + endValue;
                        float bias = this.widget.horizontalBias;
                        // When both sides share one target, bias is forced to 0.5 and the raw
                        // target values are used without margins, which centers the widget on that
                        // target.
                        if (startTarget == endTarget) {
                            bias = 0.5f;
                        } else {
                            startValue = startPos;
                            endValue = endPos;
                        }
                        // Adding 0.5 before the int cast rounds the position to the nearest pixel
                        // when it is non-negative.
                        start.resolve((int) (((float) (endValue - startValue - dimension.value)) * bias + (((float) startValue) + 0.5f)));
                        end.resolve(start.value + dimension.value);
                    }
                }
            }
        } else {
            LayoutWidget widget = this.widget;
            updateCenter(widget.left, widget.right, 0);
        }
    }

    @Override
    public final void applyToWidget() {
        WidgetAnchor start = this.start;
        // The x position is only written when start is resolved; otherwise widget.x keeps its
        // previous value.
        if (start.resolved) {
            this.widget.x = start.value;
        }
    }

    @Override
    public final void clearRun() {
        // Unlike reset, this also drops the group.
        this.group = null;
        this.start.clear();
        this.end.clear();
        this.dimension.clear();
        this.finished = false;
    }

    @Override
    public final boolean supportsWrapComputation() {
        // Returns false only for dimensionBehavior 3 with a nonzero matchDefaultWidth, which
        // includes the percent case (2) and the ratio case (3) handled in apply.
        return this.dimensionBehavior != 3 || this.widget.matchDefaultWidth == 0;
    }

    /**
     * Unlike clearRun, this keeps group and only marks the dimension unresolved instead of
     * clearing it.
     */
    public final void reset() {
        this.finished = false;
        WidgetAnchor start = this.start;
        start.clear();
        start.resolved = false;
        WidgetAnchor end = this.end;
        end.clear();
        end.resolved = false;
        this.dimension.resolved = false;
    }

    @Override
    public final String toString() {
        return "HorizontalRun " + this.widget.debugName;
    }
}
