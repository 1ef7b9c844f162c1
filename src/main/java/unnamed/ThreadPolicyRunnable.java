package unnamed;

import android.os.Process;
import android.os.StrictMode;

/** Runs a task on a factory-made thread after giving the thread the factory's priority and policy. */
public final class ThreadPolicyRunnable implements Runnable {

    public final NamedThreadFactory2 factory;
    public final Runnable task;
    public final byte kind;

    public ThreadPolicyRunnable(NamedThreadFactory2 factory, Runnable task, byte kind) {
        this.factory = factory;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Process.setThreadPriority(this.factory.priority);
        StrictMode.ThreadPolicy policy = this.factory.threadPolicy;
        if (policy != null) {
            StrictMode.setThreadPolicy(policy);
        }
        this.task.run();
    }
}
