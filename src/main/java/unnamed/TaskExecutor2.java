package unnamed;

import android.os.AsyncTask;

import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executor;

/**
 * Executors of the bundled document-store client: DIRECT runs a continuation on the thread that
 * completes the task; executor runs background work (channel set-up, token continuations) on the
 * shared AsyncTask pool.
 */
public final class TaskExecutor2 {
    public static final Executor DIRECT = MoreExecutors.directExecutor();

    public static final Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
}
