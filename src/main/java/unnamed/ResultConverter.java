package unnamed;

/**
 * Builds an ExecutableFuture either from a request object or from raw bytes.
 */
public interface ResultConverter {
    ExecutableFuture createFromRequest(RequestData request);
    ExecutableFuture createFromBytes(byte[] bytes);
}
