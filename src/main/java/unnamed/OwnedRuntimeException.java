package unnamed;

/**
 * Runtime exception that carries the ContextOwner it was raised for.
 */
public abstract class OwnedRuntimeException extends RuntimeException {
    public final ContextOwner owner;

    public OwnedRuntimeException(ContextOwner contextOwner, String message) {
        super(message);
        this.owner = contextOwner;
    }
}
