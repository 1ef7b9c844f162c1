/*
 * Unchecked Android runtime exception that carries only a message, passed straight to the
 * superclass.
 */
package unnamed;

import android.util.AndroidRuntimeException;

public final class RuntimeFailure extends AndroidRuntimeException {
    public RuntimeFailure(String msg) {
        super(msg);
    }
}
