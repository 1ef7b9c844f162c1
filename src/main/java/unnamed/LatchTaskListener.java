/*
 * Counts down a CountDownLatch on every Play services task outcome it is registered for: success,
 * failure, cancellation or completion. A thread waiting on the latch therefore wakes once the task
 * settles.
 */
package unnamed;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;

public final class LatchTaskListener implements
        OnSuccessListener,
        OnFailureListener,
        OnCanceledListener,
        OnCompleteListener {

    public final CountDownLatch latch;

    public LatchTaskListener() {
        // A latch of 1 is released by the first callback; any further countDown calls have no
        // effect.
        this.latch = new CountDownLatch(1);
    }

    /**
     * With a shared latch, each callback removes one count.
     */
    public LatchTaskListener(CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public final void onCanceled() {
        latch.countDown();
    }

    @Override
    public final void onComplete(Task task) {
        latch.countDown();
    }

    @Override
    public final void onFailure(Exception e) {
        latch.countDown();
    }

    @Override
    public final void onSuccess(Object o) {
        latch.countDown();
    }
}
