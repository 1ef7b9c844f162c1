/*
 * On success, stores the handler on the wrapper, builds its state machine and flushes the
 * PendingQueue. Under the write lock it sets the queue state to 1 and takes every pending task,
 * then posts those tasks with the state to the queue's handler. On error, it fails the queue with
 * the throwable.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;

public final class ResultCallback6 extends ResultData3 {

	public final BillingClientWrapper holder;

	public ResultCallback6(BillingClientWrapper holder) {
		this.holder = holder;
	}

	@Override
	public void onError(Throwable throwable) {
    	((PendingQueue) this.holder.context).fail(throwable);
	}

	@Override
	public void onSuccess(MessageHandler handler) {
    	BillingClientWrapper holder = this.holder;
    	holder.listeners = handler;
    	(holder).stateMachine = new Callback8(
			(MessageHandler) holder.listeners,
			new ResourceIds((byte) 18),
			((PendingQueue) holder.context).executor
    	);

    	PendingQueue queue = (PendingQueue) holder.context;
    	ArrayList tasks = new ArrayList();

    	((ReadWriteLock) queue.lock).writeLock().lock();
    	try {
        	queue.state = 1;
        	tasks.addAll(queue.pending);
        	queue.pending.clear();
    	} finally {
        	((ReadWriteLock) queue.lock).writeLock().unlock();
    	}

    	queue.handler.post(new PendingTasksRunnable(tasks, queue.state, null));
	}
}
