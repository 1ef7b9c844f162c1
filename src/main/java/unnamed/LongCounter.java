/*
 * Counter backed by java.util.concurrent.atomic.LongAdder, reached only through reflection. The
 * static initializer resolves add(long), checks that sum exists and finds the no-argument
 * constructor; on any failure it stores initError, and every later construction throws that
 * instance. Each LongCounter owns one adder, and increment adds 1 to it.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class LongCounter implements Releasable {
    public static final Logger LOGGER;
    public static Constructor adderConstructor = null;
    public static Method addMethod = null;
    public static final Object[] addArgs;
    public static RuntimeException initError = null;

    static {
        LOGGER = Logger.getLogger(LongCounter.class.getName());

        Throwable throwable = null;
        Constructor constructor = null;
        Method method = null;
        try {
            Class addDerClazz = Class.forName("java.util.concurrent.atomic.LongAdder");
            method = addDerClazz.getMethod("add", Long.TYPE);
            // Looking up sum makes a class that lacks it fail initialization.
            addDerClazz.getMethod("sum");
            for (Constructor con : addDerClazz.getConstructors()) {
                // Takes the first public no-argument constructor; if none exists, constructor
                // stays null and initError is set below.
                if (con.getParameterTypes().length == 0) {
                    constructor = con;
                    break;
                }
            }

        } catch (Throwable e) {
            throwable = e;
            LOGGER.log(Level.FINE,
                "LongAdder can not be found via reflection, this is normal for JDK7 and below",
                throwable);
        }

        // either adderConstructor and addMethod are set, or initError is

        if (throwable != null || constructor == null) {
            // throwable is null when only the constructor was missing, giving an error with no
            // cause.
            initError = new RuntimeException(throwable);
        } else {
            adderConstructor = constructor;
            addMethod = method;
        }
        // One shared argument array boxes 1L once for every increment call.
        addArgs = new Object[]{1L};
    }

    public final Object adder;

    public LongCounter() {
        if (initError != null) {
            // Each construction after a failed lookup throws the same stored exception.
            throw initError;
        }
        try {
            adder = adderConstructor.newInstance();
        } catch (InstantiationException e) {
            ErrorReporter3.propagate(e);
            throw new RuntimeException();
        } catch (IllegalAccessException e) {
            ErrorReporter3.propagate(e);
            throw new RuntimeException();
        } catch (InvocationTargetException e) {
            ErrorReporter3.propagate(e);
            throw new RuntimeException();
        }
    }

    @Override
    public final void increment() {
        try {
            // Adds 1; reflective access and invocation failures go to ErrorReporter3.propagate.
            addMethod.invoke(adder, addArgs);
        } catch (IllegalAccessException e) {
            ErrorReporter3.propagate(e);
        } catch (InvocationTargetException e) {
            ErrorReporter3.propagate(e);
        }
    }
}
