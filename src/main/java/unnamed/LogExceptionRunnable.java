/*
 * Wraps a Runnable so that any throwable it raises is logged at SEVERE, naming the delegate, and
 * then rethrown.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

import com.google.common.base.Throwables;

public final class LogExceptionRunnable implements Runnable {

    public static final Logger logger = Logger.getLogger(LogExceptionRunnable.class.getName());
    public final Runnable delegate;

    public LogExceptionRunnable(final Runnable delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        Runnable runnable = this.delegate;
        try {
            runnable.run();
        } catch (Throwable e) {
            logger.log(Level.SEVERE, "Exception while executing runnable " + runnable, e);
            // Runtime exceptions and errors are rethrown unchanged; any other throwable is wrapped
            // in a RuntimeException by Throwables.propagate.
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            if (e instanceof Error) {
                throw (Error) e;
            }
            throw Throwables.propagate(e);
        }
    }

    @Override
    public final String toString() {
        return "LogExceptionRunnable(" + this.delegate + ")";
    }
}
