/*
 * Runs a task request on a given executor, and says whether a request's progress settings carry
 * payload data. The constructor stores the config, context, executor, identity, storage, account
 * store and session handler, and prepareTask passes this runner, as a TaskBody of kind 4, into
 * FutureUtils.transformAsync.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class AsyncTaskRunner implements TaskSource {

  public final ClientConfig clientConfig;
  public final Context context;
  public final AccountStore accountStore;
  public final Executor executor;
  public final ClientIdentity identity;
  public final SessionHandler sessionHandler;
  public final StorageBackend storage;

  public AsyncTaskRunner(
     ClientConfig clientConfig,
     Context context,
     Executor executor,
     ClientIdentity identity,
     StorageBackend storage,
     AccountStore accountStore,
     SessionHandler sessionHandler
  ) {
    this.context = context;
    this.clientConfig = clientConfig;
    this.executor = executor;
    this.identity = identity;
    this.storage = storage;
    this.accountStore = accountStore;
    this.sessionHandler = sessionHandler;
  }

  @Override
  public final ExecutableFuture prepareTask(
     TaskRequest request, ProgressConfig progress) {
    // The TaskBody receives this runner, so its code can reach every injected field. It is handed
    // to transformAsync together with ThreadPools.immediate and the stored executor.
    return FutureUtils.transformAsync(
       ThreadPools.immediate, new TaskBody(this, request, progress, (byte) 4), executor);
  }

  @Override
  public final boolean hasPayload(TaskRequest request, ProgressConfig progress) {
    // This is true only when payloadInfo is present and its data is also non-null.
    PayloadInfo payload = progress.payloadInfo;
    return payload != null && payload.data != null;
  }

}
