package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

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
            Object marker = ThrowableSupport.instance;
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            if (e instanceof Error) {
                throw (Error) e;
            }
            ExceptionWrapper.wrapAndThrow(e);
        }
    }

    @Override
    public final String toString() {
        return "LogExceptionRunnable(" + this.delegate + ")";
    }
}
