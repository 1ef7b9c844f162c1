/*
 * Runs one of three service jobs chosen by mode, each delivering into resultHolder. Modes 0 and 1
 * read a stored value for the app id while holding the holder's monitor, set it, and notify in a
 * finally block, so a thread waiting on that same AtomicReference wakes even if the read throws.
 * Other modes check the service client's thread and initialization, then enqueue a ServiceTask
 * that receives the holder, without notifying here.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskRunnable6 implements Runnable
{
    public final AtomicReference resultHolder;
    public final byte mode;
    public final ServiceOwner owner;

    /**
     * Only mode 2 does not check the owner here, but its run reads the owner's service as the
     * others do, so every mode needs a non-null owner.
     */
    public TaskRunnable6(ServiceOwner owner, AtomicReference resultHolder, byte mode)
    {

        this.mode = mode;
        switch (mode) {
            case 1: {
                this.resultHolder = resultHolder;
                Objects.requireNonNull(owner);
                this.owner = owner;
                break;
            }
            case 2: {
                this.owner = owner;
                this.resultHolder = resultHolder;
                break;
            }
            default: {
                this.resultHolder = resultHolder;
                Objects.requireNonNull(owner);
                this.owner = owner;
                break;
            }
        }
    }

    private final void publishResult()
    {
        AtomicReference holder = this.resultHolder;

        // Threads waiting for the result must synchronize on this same holder, and notify wakes
        // only one of them.
        synchronized (holder)
        {
            try
            {
                // The owner's service must be a ServiceHolder2 for this cast.
                ServiceHolder2 service = (ServiceHolder2)this.owner.service;
                holder.set(service.storage.readEntry(service.getIdentity().getAppId(), StorageKeys.entryKey));
            }
            finally
            {
                this.resultHolder.notify();
            }
        }
    }

    @Override
    public final void run()
    {
        switch (this.mode)
        {
            case 0:
                AtomicReference holder = this.resultHolder;

                synchronized (holder)
                {
                    try
                    {
                        ServiceHolder2 service = (ServiceHolder2)this.owner.service;
                        // Mode 0 reads with readValue and valueKey, while mode 1 uses readEntry
                        // and entryKey.
                        holder.set(service.storage.readValue(service.getIdentity().getAppId(), StorageKeys.valueKey));
                    }
                    finally
                    {
                        this.resultHolder.notify();
                    }
                }
                break;
            case 1:
                this.publishResult();
                break;
            default:
                ServiceClient client = ((ServiceHolder2)this.owner.service).getServiceClient();
                UpdateRequest updateRequest = UpdateRequest.forClient(ClientType.SGTM_CLIENT);
                AtomicReference target = this.resultHolder;
                // Both checks run before the record is created and the task is enqueued.
                client.checkOnWorkerThread();
                client.checkInitialized();
                ParcelableRecord2 record = client.createRecord(false);

                client.enqueue(new ServiceTask(client, target, record, updateRequest, false, (byte)26));
                break;
        }
    }
}
