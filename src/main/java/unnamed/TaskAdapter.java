/*
 * Adapts Google Play services Tasks into ResultFuture objects and registers item listeners through
 * a cloud client. request() builds a registration, and toFuture() wraps the Task that comes back.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public final class TaskAdapter {
    public final CloudClient client;

    public TaskAdapter(CloudClient cloudClient) {
        this.client = cloudClient;
    }

    public static ResultFuture toFuture(Task task) {
        TaskHolder taskHolder = new TaskHolder();
        taskHolder.task = task;
        // The completion listener runs on the inline executor, so the holder sees the result on
        // whichever thread completes the task.
        task.addOnCompleteListener(InlineExecutor.INSTANCE, new DispatchHandler(taskHolder, (byte) 9));
        ResultFuture resultFuture = new ResultFuture(taskHolder, TaskResult.class, Defaults.INSTANCE);
        // The future is attached to the holder after the listener is added, together with a
        // wrapped inline executor.
        taskHolder.attach(resultFuture, ExecutorsCompat.wrap(InlineExecutor.INSTANCE, resultFuture));
        return resultFuture;
    }

    public final ResultFuture request(ListenerKey listenerKey) {
        ItemListener itemListener = this.client;
        DeliveryQueue queue = itemListener.deliveryQueue;
        String simpleName = ApiCallOwner.class.getSimpleName();
        LocationListener2 newListenerHolder = SwitchableDelegate.newListenerHolder(queue, listenerKey, simpleName);
        String processName = AndroidCheck.getProcessName();
        // The key is the process name, a "|" and the identity hash of ApiCallOwner.class, with the
        // builder capacity sized exactly for that text. A fixed placeholder is used when the
        // process name is null.
        String str = processName == null ? "__PH_INTERNAL__NO_PROCESS__" : new StringBuilder(processName.length() + 1 + String.valueOf(System.identityHashCode(ApiCallOwner.class)).length()).append(processName).append("|").append(System.identityHashCode(ApiCallOwner.class)).toString();
        RequestCall requestCall = new RequestCall(itemListener, str, newListenerHolder, (byte) 21);
        KeyValueBuilder builder = new KeyValueBuilder();
        builder.holder = newListenerHolder;
        builder.registerCall = requestCall;
        builder.unregisterCall = RequestTypes.INSTANCE;
        builder.features = new OperationType[]{OperationTypes.DEFAULT};
        // autoResolve is set to false before build(), and the returned registration Task is
        // converted with toFuture.
        builder.autoResolve = false;
        return toFuture(itemListener.doRegister(builder.build()));
    }
}
