/*
 * Validates a from/to range against a size: with size 5, the range 2..5 passes, a from of -1 or a
 * to of 6 goes to the size reporter, and 4..3 goes to the order failure.
 */
package unnamed;

public abstract class RangeChecks
{
    public static void checkFromToIndex(final int fromIndex, final int toIndex, final int size) {
        if (fromIndex < 0 || toIndex > size) {
            ErrorReporter3.failWithSize(size, ViewUtils2.buildString("fromIndex: ", fromIndex, ", toIndex: ", toIndex, ", size: "));
            return;
        }
        if (fromIndex <= toIndex) {
            return;
        }
        Logger5.fail(MathUtils2.concatWithNumbers(fromIndex, toIndex, "fromIndex: ", " > toIndex: "));
    }
}
