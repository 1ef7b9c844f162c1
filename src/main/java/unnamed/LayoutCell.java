/*
 * Holds a cell's fixed index and wrap flag, plus a span that callers may change.
 */
package unnamed;

public final class LayoutCell {
    public final int index;
    public int span;
    public final boolean wrap;

    public LayoutCell(int index, int span, boolean wrap) {
        this.index = index;
        this.wrap = wrap;
        this.span = span;
    }
}
