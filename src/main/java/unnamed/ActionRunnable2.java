/*
 * Runs one of two actions on the owner's WorkerQueue, chosen by kind. Kinds 0 and 1 both repost
 * the queue's own task when a queue is present.
 */
package unnamed;

public final class ActionRunnable2 implements Runnable {
    public final QueueController owner;
    public final byte kind;

    public ActionRunnable2(QueueController owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        QueueController owner = this.owner;
        switch(kind) {
            case 0: {
                WorkerQueue queue = owner.queueOwner.queue;
                if (queue != null) {
                    queue.postRunnable(queue.task);
                }
                break;
            }
            case 1: {
                WorkerQueue queue = owner.queueOwner.queue;
                if (queue != null) {
                    queue.postRunnable(queue.task);
                }
                break;
            }
            // Any other kind posts a fresh QueueTask of type 1 and then clears holder.queue, so
            // later kind 0 or 1 runs on the same holder find null and do nothing.
            default:
                QueueHolder holder = owner.queueOwner;
                WorkerQueue queue = holder.queue;
                QueueTask task;
                task = new QueueTask(queue, (byte)1);
                queue.postRunnable(task);
                holder.queue = null;
        }

    }
}
