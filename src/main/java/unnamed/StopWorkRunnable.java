/*
 * Stops one work item by id between WorkDatabase calls, either forcibly or normally, and logs
 * whether the processor reported it stopped.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

public final class StopWorkRunnable implements Runnable {
    public static final String TAG = AesGcmCipher.createTag("StopWorkRunnable");
    public final WorkManagerCore workManagerImpl;
    public final boolean stopForced;
    public final String workSpecId;

    public StopWorkRunnable(WorkManagerCore workManagerImpl, String id, boolean stopForced) {
        this.workManagerImpl = workManagerImpl;
        this.workSpecId = id;
        this.stopForced = stopForced;
    }

    @Override
    public final void run() {
        WorkManagerCore workManagerImpl = this.workManagerImpl;
        WorkDatabase workDatabase = workManagerImpl.workDatabase;
        WorkProcessor processor = workManagerImpl.processor;
        WorkSpecStore workSpecStore = workDatabase.s();
        // The finally block makes i run even if a step throws, while l is reached only when every
        // step before it succeeded.
        workDatabase.c();
        try {
            String id = this.workSpecId;
            boolean containsKey;
            synchronized (processor.lock) {
                // Read under the processor's lock so the check sees trackedWork consistently.
                containsKey = processor.trackedWork.containsKey(id);
            }
            boolean stopped;
            if (this.stopForced) {
                stopped = this.workManagerImpl.processor.stopWorkForced(this.workSpecId);
            } else {
                // For a normal stop of untracked work whose stored state is 2, the state is set to
                // 1 before stopWork runs.
                if (!containsKey && workSpecStore.getState(this.workSpecId) == 2) {
                    workSpecStore.setState(1, this.workSpecId);
                }
                stopped = this.workManagerImpl.processor.stopWork(this.workSpecId);
            }
            AesGcmCipher.getInstance().debug(TAG, "StopWorkRunnable for " + this.workSpecId + "; Processor.stopWork = " + stopped);
            workDatabase.l();
        } finally {
            workDatabase.i();
        }
    }
}
