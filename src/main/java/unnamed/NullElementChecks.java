/*
 * Checks the first count slots of an array and reports only the first null it finds, with that
 * null's index; count must not exceed the array length.
 */
package unnamed;

public abstract class NullElementChecks {
    public static void checkElementsNotNull(int count, Object[] array) {
        for (int i = 0; i < count; ++i) {
            if (array[i] != null) continue;
            NullErrors.report(StringFormat.prefixWithIndex(i, "at index "));
            return;
        }
    }
}
