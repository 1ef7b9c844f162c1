package unnamed;

/**
 * Holds the listener a DelegatingCallback passes events on to.
 */
public class CallbackOwner {
    public EventCallback listener;
}
