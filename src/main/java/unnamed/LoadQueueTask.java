/*
 * Runs one of two jobs on a QueueState, chosen by type: type 0 calls refresh(false), and any other
 * type rebuilds the set of fragments allowed to upload. The rebuild reads the account's inbox or
 * outbox limit, clears owner.filtered and walks owner.queue in order. Fragments that fit under the
 * limit are added to filtered, and started, unfinished ones that don't fit are paused. It then
 * calls upload on each filtered fragment and clears owner.busy. While a large first fragment is
 * early in sending, the owner's task is reposted with a 250 ms delay.
 */
package unnamed;

import java.util.ArrayList;

import org.telegram.messenger.MessagesController;

public final class LoadQueueTask implements Runnable {
    public final byte type;
    public final QueueState owner;

    public LoadQueueTask(QueueState owner, byte type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void run() {
        byte type = this.type;
        QueueState owner = this.owner;
        switch (type) {
            case 0:
                owner.refresh(false);
                break;

            default:
                boolean enabled = owner.enabled;
                int accountId = owner.accountId;
                // The limit counts queue positions, not uploads; enabled selects inboxLimit,
                // otherwise outboxLimit.
                int limit = enabled ? (MessagesController.get(accountId)).resourceCache.inboxLimit.value()
                        : (MessagesController.get(accountId)).resourceCache.outboxLimit.value();
                ((ArrayList) owner.filtered).clear();
                // While a large leading fragment is still being sent, fragments outside its group are paused
                ChatFragment head = null;
                if (owner.enabled && !((ArrayList) owner.queue).isEmpty()) {
                    ChatFragment first = (ChatFragment) ((ArrayList) owner.queue).get(0);
                    // The first fragment becomes the head only when ready, at least 1048576 bytes,
                    // not cancelled and not in state 3.
                    if (first.ready && first.sizeBytes >= 1048576 && !first.cancelled && first.state != 3) {
                        if (first.chunked) {
                            long bytesSent = first.bytesSent;
                            int chunkSize = first.chunkSize;
                            // A chunked head stays the head only until bytesSent reaches
                            // chunkSize, or 1048576 when chunkSize is not positive; with chunkSize
                            // 0 and 524288 bytes sent it is still the head and the task is
                            // reposted.
                            int threshold = chunkSize > 0 ? chunkSize : 1048576;
                            if (bytesSent < (long) threshold) {
                                ((TaskHandler) owner.dispatcher).removeCallbacks((LoadQueueTask) owner.task);
                                ((TaskHandler) owner.dispatcher).postDelayed((LoadQueueTask) owner.task, 250L);
                                head = first;
                            }
                        } else {
                            ((TaskHandler) owner.dispatcher).removeCallbacks((LoadQueueTask) owner.task);
                            ((TaskHandler) owner.dispatcher).postDelayed((LoadQueueTask) owner.task, 250L);
                            head = first;
                        }
                    }
                } else {
                    head = null;
                }

                int blocked = 0;
                int previousSize = 0;

                for (int i = 0; i < ((ArrayList) owner.queue).size(); ++i) {
                    ChatFragment previous;
                    if (i > 0) {
                        previous = (ChatFragment) ((ArrayList) owner.queue).get(i - 1);
                    } else {
                        previous = null;
                    }

                    ChatFragment fragment = (ChatFragment) ((ArrayList) owner.queue).get(i);
                    // With a head, only the head and, when grouping is enabled, fragments sharing
                    // its groupId are considered; the rest are paused if running.
                    if (head == null || fragment == head || fragment.groupId == head.groupId && UploadConfig.isGroupingEnabled()) {
                        if (i > 0 && blocked == 0) {
                            // Once blocked is set no later fragment is added this pass. This
                            // happens after a ready fragment of at least 1048576 bytes (with
                            // enabled set) is followed by one with no size, or after any sized
                            // fragment is followed by one of size 0.
                            if (owner.enabled && previous != null && previous.ready && previous.sizeBytes >= 1048576 && fragment.sizeBytes <= 0) {
                                blocked = 1;
                            }

                            if (previousSize > 0 && fragment.sizeBytes == 0) {
                                blocked = 1;
                            }
                        }

                        if (fragment.cancelled) {
                            // A cancelled fragment raises the limit by one so it takes no slot;
                            // with limit 3 and one cancelled entry, index 3 can still be added.
                            ++limit;
                        } else {
                            if (blocked == 0 && i < limit) {
                                ((ArrayList) owner.filtered).add(fragment);
                            } else if (fragment.started && !fragment.finished) {
                                fragment.pause();
                            }

                            previousSize = fragment.sizeBytes;
                        }
                    } else if (fragment.started && !fragment.finished) {
                        fragment.pause();
                    }
                }

                for (int i = 0; i < ((ArrayList) owner.filtered).size(); ++i) {
                    ((ChatFragment) ((ArrayList) owner.filtered).get(i)).upload();
                }

                // busy is cleared only after every filtered fragment has had upload called.
                owner.busy = false;
        }

    }
}
