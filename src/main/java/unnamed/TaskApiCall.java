/*
 * Client API call that registers or unregisters a listener over a ClientConnection and completes a
 * TaskCompletionSource with the outcome. The ComponentPair constructor sets type 0 for
 * registration and the ListenerKey constructor sets type 1 for unregistration, and each
 * type-dependent method branches on it. execute drives registerOrUnregister and turns its failures
 * into task errors. The feature, auto-resolve and version queries read the registration directly
 * or look it up in connection.listeners.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskApiCall extends ClientApiCall {
  public final TaskCompletionSource completionSource;
  public Object payload;
  public byte type;

  public TaskApiCall(int i, TaskCompletionSource completionSource) {
    super(i);
    this.completionSource = completionSource;
  }

  public TaskApiCall(ComponentPair registration, TaskCompletionSource source) {
    // Code 3 is passed to the superclass for registration, and code 4 below for unregistration.
    this(3, source);
    this.type = 0;
    this.payload = registration;
  }

  public TaskApiCall(ListenerKey key, TaskCompletionSource source) {
    this(4, source);
    this.type = 1;
    this.payload = key;
  }

  private void deliverResult(Interpreter interpreter, boolean flag) {
    return;
  }

  private void deliverError(Interpreter interpreter, boolean flag) {
    return;
  }

  @Override
  public void failWithStatus(Status status) {
    ApiException exception = new ApiException(status);
    // trySetException leaves an already completed task untouched instead of throwing.
    this.completionSource.trySetException(exception);
  }

  @Override
  public void failWithException(RuntimeException runtimeException) {
    this.completionSource.trySetException(runtimeException);
  }

  @Override
  public void handleStatus(Interpreter interpreter, boolean flag) {
    switch(this.type) {
    }
  }

  @Override
  public void execute(ClientConnection connection) throws DeadObjectException {
    try {
      // keeps the checked catch clauses below valid
      if (false) {
        throw (DeadObjectException) null;
      }
      this.registerOrUnregister(connection);
    }
    catch(DeadObjectException deadObjectException) {
      this.failWithStatus(ResultCallback5.statusFromException(deadObjectException));
      throw deadObjectException;
    }
    catch(RemoteException remoteException) {
      this.failWithStatus(ResultCallback5.statusFromException(remoteException));
      return;
    }
    catch(RuntimeException runtimeException) {
      // Runtime failures complete the task with the exception itself rather than with a Status.
      this.completionSource.trySetException(runtimeException);
    }
  }

  @Override
  public OperationType[] getFeatures(ClientConnection connection) {
    switch(this.type) {
      case 0: {
        return ((ComponentPair)this.payload).first.features;
      }
      default: {
        // For an unregistration the pair is looked up by key; a missing pair yields null here,
        // false for auto-resolve and -1 for the version.
        ComponentPair pair = (ComponentPair)connection.listeners.get(((ListenerKey)this.payload));
        return pair == null ? null : pair.first.features;
      }
    }
  }

  @Override
  public boolean shouldAutoResolve(ClientConnection connection) {
    switch(this.type) {
      case 0: {
        return ((ComponentPair)this.payload).first.autoResolve;
      }
      default: {
        ComponentPair pair = (ComponentPair)connection.listeners.get(((ListenerKey)this.payload));
        return pair != null && pair.first.autoResolve;
      }
    }
  }

  @Override
  public int getVersion(ClientConnection connection) {
    switch(this.type) {
      case 0: {
        return ((ComponentPair)this.payload).first.version;
      }
      default: {
        ComponentPair pair = (ComponentPair)connection.listeners.get(((ListenerKey)this.payload));
        return pair == null ? -1 : (int)pair.first.version;
      }
    }
  }

  public final void registerOrUnregister(ClientConnection connection) {
    switch(this.type) {
      case 0: {
        ComponentPair pair = (ComponentPair)this.payload;
        ListenerRegistration registration = pair.first;
        // The registrar runs first, and the pair is stored only when its holder has a key, so a
        // later unregistration can find it.
        registration.registrar.call.accept(connection.client, this.completionSource);
        ListenerKey key = pair.first.holder.key;
        if(key != null) {
          connection.listeners.put(key, pair);
        }
        return;
      }
      default: {
        // Because the pair is removed, a second unregistration for the same key finds nothing and
        // completes the task with FALSE.
        ComponentPair pair = (ComponentPair)connection.listeners.remove(((ListenerKey)this.payload));
        if(pair != null) {
          ((UnregisterCall)pair.second.unregisterCall).call.accept(connection.client, this.completionSource);
          pair.first.holder.key = null;
          return;
        }
        this.completionSource.trySetResult(Boolean.FALSE);
      }
    }
  }
}
