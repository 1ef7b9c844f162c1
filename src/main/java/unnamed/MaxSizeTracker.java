/*
 * Extends SizeTracker by also tracking the largest start + length seen, which getTotalSize never
 * goes below.
 */
package unnamed;

public final class MaxSizeTracker extends SizeTracker {
    public int maxValue;

    @Override
    public final void updateMax(int start, int length) {
        super.updateMax(start, length);
        this.maxValue = Math.max(this.maxValue, start + length);
    }

    @Override
    public final void reset() {
        super.reset();
        // Integer.MIN_VALUE, so the first updateMax always replaces it.
        this.maxValue = 0x80000000;
    }

    @Override
    public final int getTotalSize(boolean min) {
        return Math.max(super.getTotalSize(min), this.maxValue);
    }

    @Override
    public final int remainingWidth(TableGridLayout grid, TableGridCell cell, IntModeResolver resolver, int slot, boolean force) {
        // The space left after the resolved start, floored at 0: maxWidth 100 and start 120 give
        // 0.
        return Math.max(0, this.maxWidth - resolver.resolveStart(cell, slot));
    }
}
