/*
 * Keeps one storage object per config file name and loads that file's ConfigContainer through a
 * Task that is reused while it succeeds. getInstance deduplicates by fileName, and loadFileTask
 * caches the Task, starting a new one only after a failure. readCachedConfig returns a successful
 * result at once; otherwise it blocks up to five seconds on the load and returns null after
 * logging a failure, interruption or timeout.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ConfigFileStorage
{
  /**
   * Keyed by fileName; the executor and client from the first call for a name are kept, and those
   * passed in later calls are ignored.
   */
  public static final HashMap instances = new HashMap<>();
  public static final InlineExecutor directExecutor = new InlineExecutor((byte) 2);
  public final Executor executor;
  public final ConfigStorageClient storage;
  public Task fileTask;

  public ConfigFileStorage(Executor paramExecutor, ConfigStorageClient paramStorage)
  {
    executor = paramExecutor;
    storage = paramStorage;
    fileTask = null;
  }

  public static Object awaitTask(Task paramTask)
    throws InterruptedException, ExecutionException, TimeoutException
  {
    LatchTaskListener listener = new LatchTaskListener();
    InlineExecutor executor = directExecutor;
    // Success, failure and cancel are all registered so that any outcome can end the wait; a
    // non-successful task is then rethrown as ExecutionException.
    paramTask.addOnSuccessListener(executor, listener);
    paramTask.addOnFailureListener(executor, listener);
    paramTask.addOnCanceledListener(executor, listener);
    if (!listener.latch.await(5L, TimeUnit.SECONDS)) {
      throw new TimeoutException("Task await timed out.");
    }
    if (!paramTask.isSuccessful()) {
      throw new ExecutionException(paramTask.getException());
    }
    return paramTask.getResult();
  }

  public static synchronized ConfigFileStorage getInstance(Executor paramExecutor, ConfigStorageClient paramStorage)
  {
    String fileName = paramStorage.fileName;
    HashMap instances = ConfigFileStorage.instances;
    if (!instances.containsKey(fileName)) {
      instances.put(fileName, new ConfigFileStorage(paramExecutor, paramStorage));
    }
    return (ConfigFileStorage) instances.get(fileName);
  }

  public final synchronized Task loadFileTask()
  {
    Task task = fileTask;
    // A pending or successful task is reused; only a missing task or one that completed without
    // success starts a new read, so a failed read is retried on the next call.
    if (task == null || task.isComplete() && !fileTask.isSuccessful())
    {
      Executor executor = this.executor;
      ConfigStorageClient storage = this.storage;
      Objects.requireNonNull(storage);
      fileTask = Tasks.call(executor, new TaskCallable3(storage, (byte) 2));
    }
    return fileTask;
  }

  public final ConfigContainer readCachedConfig()
  {
    synchronized (this)
    {
      Task task = fileTask;
      // Fast path under the lock; the blocking wait below runs outside it, so other callers are
      // not held for the timeout.
      if (task != null && task.isSuccessful()) {
        return (ConfigContainer) fileTask.getResult();
      }
    }
    try
    {
      return (ConfigContainer) awaitTask(loadFileTask());
    }
    catch (InterruptedException | ExecutionException | TimeoutException localException)
    {
      Log.d("FirebaseRemoteConfig", "Reading from storage file failed.", localException);
      return null;
    }
  }
}
