/*
 * The list item that FixedSpanSizeLookup (the mediation test suite's header row) implements: its span size.
 */
package unnamed;

public interface SpanSizeLookup {
    int getSpanSize();
}
