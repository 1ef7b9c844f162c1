/*
 * Task that joins a set of observers kept in registry.primary while started and leaves it when
 * stopped. onStart registers it first and then submits startTask to the holder's executor, so the
 * start work runs off the caller's thread. The three flags begin as active true, pending false and
 * finished false. workHandler is a ChangeObserver built for the given table names.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class RegisteredTask extends BaseTask2 {
    public final ExecutorHolder executor;
    public final MultiTaskCallable callback;
    public final AtomicBoolean active;
    public final AtomicBoolean pending;
    public final MultiRoleAdapter registry;
    public final ChangeObserver workHandler;
    public final AtomicBoolean finished;
    public final TaskCommand startTask;
    public final TaskCommand stopTask;

    public RegisteredTask(ExecutorHolder executor, MultiRoleAdapter registry, MultiTaskCallable callback, String[] tables) {
        this.active = new AtomicBoolean(true);
        this.pending = new AtomicBoolean(false);
        this.finished = new AtomicBoolean(false);
        // Two TaskCommand instances bound to this task, distinguished by variant byte 0 for start
        // and 1 for stop.
        this.startTask = new TaskCommand(this, (byte) 0);
        this.stopTask = new TaskCommand(this, (byte) 1);
        this.executor = executor;
        this.callback = callback;
        this.registry = registry;
        this.workHandler = new ChangeObserver(this, tables);
    }

    @Override
    public final void onStart() {
        Set observers = (Set) registry.primary;
        // The task is added before startTask is submitted, so it is already in the set when the
        // start work runs.
        observers.add(this);
        executor.executor.execute(this.startTask);
    }

    @Override
    public final void onStop() {
        Set observers = (Set) registry.primary;
        observers.remove(this);
    }
}
