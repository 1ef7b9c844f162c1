/*
 * Task on a queue and executor that provides its one OperationType as a new single-element array
 * on each getItems call.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ItemArrayTask extends BaseTask implements ItemProvider {
    public final OperationType items;

    public ItemArrayTask(TaskQueue taskQueue, Executor executor, OperationType items) {
        super(taskQueue, executor);
        this.items = items;
    }

    @Override
    public final OperationType[] getItems() {
        return new OperationType[]{this.items};
    }
}
