/*
 * Passes a name and an int start and end unchanged to c3j.
 */
package unnamed;

public final class IntRangeKey extends c3j {
    public IntRangeKey(String name, int start, int end) {
        super(name, start, end);
    }
}
