package unnamed;

/**
 * Receives two int values and a flag (a picked index and value, a schedule, a page) from a picker
 * or panel. Its implementors name the one operation differently; each name hands on to the next
 * until an implementor's own method takes it, so a call under the first name reaches it.
 */
public interface ValueCallback2 {

    default void onResultSelected(int first, int second, boolean flag) {
        onPageChanged(first, second, flag);
    }

    default void onPageChanged(int first, int second, boolean flag) {
        onSheetSlide(first, second, flag);
    }

    default void onSheetSlide(int first, int second, boolean flag) {
        postDelayedUpdate(first, second, flag);
    }

    default void postDelayedUpdate(int first, int second, boolean flag) {
        onScheduleSelected(first, second, flag);
    }

    default void onScheduleSelected(int first, int second, boolean flag) {
        onMessageAction(first, second, flag);
    }

    default void onMessageAction(int first, int second, boolean flag) {
        onActionChanged(first, second, flag);
    }

    default void onActionChanged(int first, int second, boolean flag) {
        onValuesPicked(first, second, flag);
    }

    default void onValuesPicked(int first, int second, boolean flag) {
        onSelectionChanged(first, second, flag);
    }

    default void onSelectionChanged(int first, int second, boolean flag) {
        onIndexSelected(first, second, flag);
    }

    default void onIndexSelected(int first, int second, boolean flag) {
        onValueChanged(first, second, flag);
    }

    default void onValueChanged(int first, int second, boolean flag) {
    }
}
