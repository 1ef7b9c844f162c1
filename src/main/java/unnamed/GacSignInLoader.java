/*
 * Runnable loader that hands its run to a LoaderHost, can post values to the main thread, and can
 * block briefly until sign-in clients report back. The constructor starts state at 1 and wires a
 * ResultFuture around a ResolverCallable bound to this loader. awaitPermits starts each client's
 * sign-in and then waits on the host's permits for those that started.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class GacSignInLoader implements Runnable {

    /**
     * Shared by all instances and created lazily under the class lock on the first post.
     */
    public static Handler mainHandler;
    public final AtomicBoolean started ;
    public final AtomicBoolean finished;

    public volatile int state;
    public final LoaderHost host;

    public final ResultFuture dispatcher;
    public GacSignInLoader(LoaderHost host) {
        this.host = host;
        state = 1;
        started  = new AtomicBoolean();
        finished = new AtomicBoolean();
        ResolverCallable callable = new ResolverCallable(this, (byte)0);
        dispatcher  = new ResultFuture(this, callable);
    }

    @Override
    public final void run() {
        host.execute();
    }

    public final void postOnMainThread(Object value) {
        Handler h;
        synchronized (GacSignInLoader.class) {
            h = mainHandler;
            if (h == null) {
                mainHandler = h = new Handler(Looper.getMainLooper());
            }
        }
        h.post(new DispatchRunnable7(this, value, false, (byte)24));
    }
    public final void awaitPermits() {
        LoaderHost h = this.host;
        int pending = 0;
        for (SignInClient client : (Set<SignInClient>) h.clients) {
            if (client.startSignIn(h)) {
                ++pending;
            }
        }
        try {
            // Waits at most 5 seconds for one permit per started client; on timeout the method
            // returns just as it does on success, and with zero started clients it returns at
            // once.
            h.permits.tryAcquire(pending, 5L, TimeUnit.SECONDS);
        }
        catch (InterruptedException ie) {
            Log.i("GACSignInLoader", "Unexpected InterruptedException", ie);
            // Restores the interrupt flag cleared by the exception so callers further up can still
            // see it.
            Thread.currentThread().interrupt();
        }
    }
}
