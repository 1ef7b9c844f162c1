package unnamed;

/**
 * Adds nothing to `MessageBuilder7`; it only forwards the wrapper.
 */
public final class ProxyWrapper extends MessageBuilder7 {

    public ProxyWrapper(GeneratedMessageLite wrapper) {
        super(wrapper);
    }
}
