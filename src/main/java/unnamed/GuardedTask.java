/*
 * Runnable base that records wall-clock and elapsed-realtime start times, then runs execute unless
 * its ServiceHost is already closed. Exceptions from execute go to the host along with the
 * reportErrors flag. onFinish runs on the closed path and after a failure, but not after execute
 * returns normally.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Objects;

public abstract class GuardedTask implements Runnable {

    public final ServiceHost owner;
    public final long startMillis;
    public final long startElapsedMillis;
    public final boolean reportErrors;

    public GuardedTask(
            ServiceHost host,
            boolean reportErrors) {
        Objects.requireNonNull(host);
        this.owner = host;
        this.startMillis = System.currentTimeMillis();
        this.startElapsedMillis = SystemClock.elapsedRealtime();
        this.reportErrors = reportErrors;
    }

    public abstract void execute();

    public void onFinish() {
    }

    @Override
    public final void run() {
        if (owner.closed) {
            onFinish();
        } else {
            try {
                execute();
            } catch (Exception error) {
                owner.reportError(error, false, reportErrors);
                onFinish();
            }
        }
    }
}
