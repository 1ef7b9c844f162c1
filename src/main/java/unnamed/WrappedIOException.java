/*
 * IOException that keeps a throwable as its cause, with a message built from "Unexpected ", its
 * simple class name, and ": message" when the throwable has a message.
 */
package unnamed;

import java.io.IOException;

public final class WrappedIOException extends IOException {
    public WrappedIOException(Throwable t) {
        super(TextUtil.concat("Unexpected ", t.getClass().getSimpleName(), t.getMessage() != null ? ": ".concat(String.valueOf(t.getMessage())) : ""), t);
    }
}
