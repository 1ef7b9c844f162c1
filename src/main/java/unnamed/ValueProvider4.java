/*
 * A Provider that resolves a value from its ServiceFactory3 on every get and wraps it in a
 * WrappedValue, tagged 0 for mode 0 and 1 otherwise.
 */
package unnamed;

import javax.inject.Provider;

public final class ValueProvider4 implements Provider {
    public final byte mode;

    public final ServiceFactory3 source;

    public ValueProvider4(ServiceFactory3 serviceFactory, byte b) {
        this.mode = b;
        this.source = serviceFactory;
    }

    @Override public final Object get() {
        return this.mode == 0 ? new WrappedValue(this.source.resolve(), (byte) 0) : new WrappedValue(this.source.resolve(), (byte) 1);
    }
}
