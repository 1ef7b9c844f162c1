/*
 * Holds the anchor for one layout pass: an adapter position, a pixel coordinate along the
 * orientation axis and whether layout runs from the end. assignFromViewAndKeepVisibleRect() takes
 * both from a child view, and when the space has shrunk it nudges the coordinate so more of that
 * child stays visible. reset() clears it all before the next pass.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;

public final class AnchorInfo {
    /**
     * Must be set before either assign method runs, since both read it without a null check.
     */
    public OrientationHelper orientationHelper;
    public int position;
    public int coordinate;
    public boolean layoutFromEnd;
    public boolean valid;

    /**
     * Anchors to the padded edge that layout starts from: the end edge when layoutFromEnd is set,
     * otherwise the start edge.
     */
    public final void assignCoordinateFromPadding() {
        this.coordinate = this.layoutFromEnd ? this.orientationHelper.getEndAfterPadding() : this.orientationHelper.getStartAfterPadding();
    }

    public final void assignFromViewAndKeepVisibleRect(int i, View view) {
        // Change of the total space since the previous layout, 0 when unknown.
        int sizeChange = this.orientationHelper.getTotalSpaceChange();
        // With no shrink, the anchor snaps straight to the child's edge, and from the end the size
        // change is added onto its end.
        if (sizeChange >= 0) {
            if (!this.layoutFromEnd) {
                this.coordinate = this.orientationHelper.getDecoratedStart(view);
            } else {
                this.coordinate = this.orientationHelper.getDecoratedEnd(view) + sizeChange;
            }
            this.position = i;
            return;
        }
        // Shrunk space: the child is anchored at its start but pulled back toward the start when
        // its end would overflow.
        this.position = i;
        if (!this.layoutFromEnd) {
            int childStart = this.orientationHelper.getDecoratedStart(view);
            int startMargin = childStart - this.orientationHelper.getStartAfterPadding();
            this.coordinate = childStart;
            // Example: start 0, end 100, sizeChange -20, child 50..130 (size 80):
            // previousEndMargin -10, endMargin -20, so the coordinate becomes 50 - min(50, 20) =
            // 30.
            if (startMargin > 0) {
                int estimatedEnd = this.orientationHelper.getDecoratedMeasurement(view) + childStart;
                int previousEndMargin = (this.orientationHelper.getEndAfterPadding() - sizeChange) - this.orientationHelper.getDecoratedEnd(view);
                int endMargin = (this.orientationHelper.getEndAfterPadding() - Math.min(0, previousEndMargin)) - estimatedEnd;
                if (endMargin < 0) {
                    this.coordinate -= Math.min(startMargin, -endMargin);
                    return;
                }
                return;
            }
            return;
        }
        // From the end, the anchor keeps the child's old gap to the end edge, then moves toward
        // the end if the child's start would cross the start edge.
        int previousEndMargin = (this.orientationHelper.getEndAfterPadding() - sizeChange) - this.orientationHelper.getDecoratedEnd(view);
        this.coordinate = this.orientationHelper.getEndAfterPadding() - previousEndMargin;
        if (previousEndMargin > 0) {
            int estimatedChildStart = this.coordinate - this.orientationHelper.getDecoratedMeasurement(view);
            int startReference = this.orientationHelper.getStartAfterPadding();
            int startMargin = estimatedChildStart - (Math.min(this.orientationHelper.getDecoratedStart(view) - startReference, 0) + startReference);
            if (startMargin < 0) {
                this.coordinate = Math.min(previousEndMargin, -startMargin) + this.coordinate;
            }
        }
    }

    /**
     * Clears the anchor so a later pass cannot reuse a stale position or coordinate.
     */
    public final void reset() {
        this.position = -1;
        // Integer.MIN_VALUE marks no coordinate, the same sentinel assignFromViewAndKeepVisibleRect() treats as unknown.
        this.coordinate = Integer.MIN_VALUE;
        this.layoutFromEnd = false;
        this.valid = false;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AnchorInfo{mPosition=");
        sb.append(this.position);
        sb.append(", mCoordinate=");
        sb.append(this.coordinate);
        sb.append(", mLayoutFromEnd=");
        sb.append(this.layoutFromEnd);
        sb.append(", mValid=");
        sb.append(this.valid);
        sb.append("}");
        return sb.toString();
    }
}
