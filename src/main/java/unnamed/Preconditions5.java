package unnamed;

public abstract class Preconditions5 {
    public static final KeyPrefix nullSentinel = new KeyPrefix("NULL", (byte) 4);

    // Reports the first null among the first count elements.
    public static void checkElementsNotNull(int count, Object[] elements) {
        for (int i = 0; i < count; i++) {
            if (elements[i] == null) {
                TaggedAdapter.failNull(StringFormat.concat(i, "at index "));
                break;
            }
        }
    }
}
