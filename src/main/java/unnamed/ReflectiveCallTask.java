/*
 * Callable that looks up a method by name and signature on its CallTarget, stores it in method and
 * calls the subclass's invoke; call runs this and returns null. Access and invocation exceptions
 * are swallowed, and the timing report is then skipped.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

public abstract class ReflectiveCallTask implements Callable {
    public final int id;
    public final CallTarget target;
    public final String methodName;
    public final String signature;
    public final ProxyWrapper owner;
    public Method method;
    public final byte flags;

    public ReflectiveCallTask(CallTarget callTarget, String str, String str2, ProxyWrapper proxyWrapper, int i, int i2) {
        this.target = callTarget;
        this.methodName = str;
        this.signature = str2;
        this.owner = proxyWrapper;
        this.id = i;
        // Only the low 8 bits of the flags are kept, so 300 becomes 44.
        this.flags = (byte) i2;
    }

    public abstract void invoke() throws IllegalAccessException, InvocationTargetException;

    @Override
    public Object call() {
        run();
        return null;
    }

    public void run() {
        CallTarget callTarget = this.target;
        try {
            long nanoTime = System.nanoTime();
            this.method = callTarget.findMethod(this.methodName, this.signature);
            // A failed lookup skips both the call and the report, and invoke runs only after
            // method is set.
            if (this.method != null) {
                invoke();
                ErrorReporter errorReporter = callTarget.reporter;
                if (errorReporter != null) {
                    int i = this.id;
                    // Timing is reported only when a reporter exists and the id is not
                    // Integer.MIN_VALUE; elapsed nanoseconds are divided into microseconds, so
                    // 2,500,000 ns is sent as 2500.
                    if (i != Integer.MIN_VALUE) {
                        errorReporter.reportEvent(this.flags, i, (System.nanoTime() - nanoTime) / 1000, null, null);
                    }
                }
            }
        } catch (IllegalAccessException | InvocationTargetException ignored) {
        }
    }
}
