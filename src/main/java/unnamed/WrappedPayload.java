/*
 * Adds nothing to PayloadBase; the constructor passes the source straight to the superclass.
 */
package unnamed;

/**
 * A {@link PayloadBase} built from a {@link PayloadSource}.
 */
public final class WrappedPayload extends PayloadBase {

    public WrappedPayload(PayloadSource payload) {

        super(payload);
    }

}
