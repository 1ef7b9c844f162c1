/*
 * Wraps a Runnable and runs it in one of five ways chosen by kind: with exceptions logged,
 * directly, at default thread priority, through a per-thread queue, or after installing a new
 * queue. Kind 3 and the default kind share ThreadLocalHolder.queue. Kind 3 requires a non-null
 * deque on the current thread, and on the code shown only the default kind creates one.
 */
package unnamed;

import com.google.android.datatransport.runtime.logging.Logging;

import java.util.ArrayDeque;
import java.util.Deque;

public final class ExecutorTask3 implements Runnable {

    public final Runnable task;
    public final byte kind;

    public ExecutorTask3(Runnable task, byte kind) {
        this.kind = kind;
        this.task = task;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                try {
                    this.task.run();
                    return;
                } catch (Exception e) {
                    // Only Exception is caught and logged; Errors still propagate to the caller.
                    Logging.e("Executor", "Background execution failure.", e);
                    return;
                }
            case 1:
                this.task.run();
                return;
            case 2:
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
                this.task.run();
                return;
            case 3:
                // run queued tasks in order on this thread, without nesting
                Deque deque = (Deque) ThreadLocalHolder.queue.get();
                Preconditions2.checkNotNull(deque);
                deque.add(this.task);
                // A size above 1 means a loop further up this thread's stack is already draining
                // the deque, and it will run this task later. Example: A runs and submits B; B is
                // queued and this call returns; after A finishes, A is removed and B runs.
                if (deque.size() > 1) return;
                Runnable runnable = this.task;
                do {
                    runnable.run();
                    deque.removeFirst();
                    runnable = (Runnable) deque.peekFirst();
                } while (runnable != null);
                return;
            default:
                ThreadLocalHolder.queue.set(new ArrayDeque());
                this.task.run();
        }
    }

    public final String toString() {
        switch (this.kind) {
            case 1:
                // Only kind 1 shows the wrapped task's own text; the other kinds use the default
                // Object string.
                return this.task.toString();
            default:
                return super.toString();
        }
    }

}
