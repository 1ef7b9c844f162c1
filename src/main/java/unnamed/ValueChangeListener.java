package unnamed;

/**
 * Callback interface for value change events.
 */
public interface ValueChangeListener {
    /**
     * Called when a value change event occurs.
     */
    void onValueChanged(int newValue, boolean updateFinish);
}
