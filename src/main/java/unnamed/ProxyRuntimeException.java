/*
 * An unchecked exception that carries a message and, optionally, a cause, both passed unchanged to
 * RuntimeException.
 */
package unnamed;

public final class ProxyRuntimeException extends RuntimeException {

    public ProxyRuntimeException(String error) {
        super(error);
    }

    public ProxyRuntimeException(String error, Throwable e) {
        super(error, e);
    }
}
