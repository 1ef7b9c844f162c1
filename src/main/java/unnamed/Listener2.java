package unnamed;

/**
 * Callback that receives one ListenerEvent at a time.
 */
public interface Listener2 {
    void onEvent(ListenerEvent event);
}
