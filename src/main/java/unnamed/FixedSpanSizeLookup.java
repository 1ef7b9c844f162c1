/*
 * Span size lookup that always reports one span, whatever index it stores.
 */
package unnamed;

public final class FixedSpanSizeLookup implements SpanSizeLookup {
    public final int index;

    public FixedSpanSizeLookup(int index) {
        this.index = index;
    }

    @Override
    public int getSpanSize() {
        return 1;
    }
}
