/*
 * Executor that runs a submitted Runnable during the next draw pass of the activity's decor view.
 * execute() stores the task as pending and, when the draw listener is registered, invalidates the
 * decor view so a draw reaches onDraw(). onDraw() runs the pending task once, and unregisters the
 * listener when the activity's drawReporter reads as active under its lock. It also unregisters
 * once the 10 second deadline passes with nothing pending. Unregistering is always posted to
 * run().
 */
package unnamed;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.Executor;

public final class DrawWaiter implements ViewTreeObserver.OnDrawListener, Runnable, Executor {
    public final HostActivity activity;
    /**
     * Fixed 10000 ms after construction on the uptime clock. onDraw() drops the listener once this
     * passes with no task waiting.
     */
    public final long deadline;
    public boolean attached;
    public Runnable pending;

    public DrawWaiter(HostActivity activity) {
        this.activity = activity;
        this.deadline = SystemClock.uptimeMillis() + 10000;
        this.attached = false;
    }

    public final void attach(View decorView) {
        // The guard keeps repeated calls from registering the same listener twice.
        if (this.attached) {
            return;
        }
        this.attached = true;
        decorView.getViewTreeObserver().addOnDrawListener(this);
    }

    @Override
    public final void execute(Runnable runnable) {
        this.pending = runnable;
        HostActivity activity = this.activity;
        View decorView = activity.getWindow().getDecorView();
        // invalidate() is only allowed on the main thread, so calls from other threads use
        // postInvalidate() to request the same draw.
        if (this.attached) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                decorView.invalidate();
                return;
            } else {
                decorView.postInvalidate();
                return;
            }
        }
        decorView.postOnAnimation(new DispatchRunnable(this, (byte) 15));
    }

    @Override
    public final void onDraw() {
        Runnable item = this.pending;
        if (item != null) {
            item.run();
            // Cleared after running, so a later draw pass does not repeat the task.
            this.pending = null;
            TaggedHolder s = this.activity.drawReporter;
            boolean z;
            synchronized (s.lock) {
                z = s.active;
            }
            if (z) {
                // Reset before the removal is posted, so a later attach() can register again.
                // Removal goes through post() because this code runs inside the draw dispatch.
                this.attached = false;
                this.activity.getWindow().getDecorView().post(this);
            }
        } else if (SystemClock.uptimeMillis() > this.deadline) {
            this.attached = false;
            this.activity.getWindow().getDecorView().post(this);
        }
    }

    @Override
    public final void run() {
        this.activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
    }
}
