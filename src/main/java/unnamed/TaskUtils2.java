/*
 * Adapts a Play services Task into a TaskFuture. awaitTask stores the task in the future,
 * registers a completion listener on a direct executor and returns at once without waiting.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public abstract class TaskUtils2 {

    public static final ParametersSerializer emptyKey = new ParametersSerializer((byte) 7);
    public static final ClassPair typeAdapters;

    static {
        typeAdapters = new ClassPair(KeyParametersSpec.class, SerializedParameters.class, new ParametersMapper((byte) 29));
    }

    public static TaskFuture awaitTask(Task task) {
        TaskFuture taskFuture = new TaskFuture();
        taskFuture.task = task;
        task.addOnCompleteListener(DirectExecutor.INSTANCE, new LocationResultTask(taskFuture, (byte) 20));
        return taskFuture;
    }
}
