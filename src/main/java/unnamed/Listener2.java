package unnamed;

/**
 * Callback that receives one ListenerEvent at a time.
 */
public interface Listener2 {
    void onEvent(ListenerEvent event);

    /** Gets the new vertical offset of a view that slides (the update bar) on each change. */
    default void onTranslationChanged(float translationY) {
    }
}
