package unnamed;

/**
 * Adds nothing to `v9j`; it only forwards the wrapper.
 */
public final class ProxyWrapper extends v9j {

    public ProxyWrapper(GeneratedMessageLite wrapper) {
        super(wrapper);
    }
}
