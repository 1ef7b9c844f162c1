/*
 * Wraps a Play Services Task and adds a list of progress listeners in one mode, and in another
 * mode runs a stored Runnable for its owner. In the listener mode, created by the no-argument
 * constructor, addListener registers entries that each have an executor. setResultValue records
 * the latest progress value and posts it to every entry. setResult or setError drops the entries
 * and completes the underlying TaskCompletionSource once, and every overridden Task method
 * delegates to that source's task. In the Runnable mode, the kind byte decides whether run hands
 * the task to the owner or runs it and then resets the owner's input UI.
 */
package unnamed;
import org.telegram.messenger.LocaleController;

import android.app.Activity;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executor;

public final class DeferredTask extends PendingTask implements Runnable {
    /**
     * Guards reads and completion of completionSource; it is null in instances built by the
     * Runnable-mode constructors.
     */
    public final Object resultLock;
    /**
     * Holds Entry objects, each pairing an executor with a listener; listenersLock guards this
     * list together with result.
     */
    public final ArrayList listeners;
    public final Object listenersLock;
    public final TaskCompletionSource completionSource;
    /**
     * Latest value passed to setResultValue, null until the first call; addListener replays it to
     * listeners that register late.
     */
    public yh0 result;
   public final boolean flag;
   public final Runnable task;
   public final TaskOwner owner;
   /**
    * Selects the branch in run: 0 forwards to owner.runDeferred, and any other value runs task
    * directly and then updates the owner's input host.
    */
   public final byte kind;

    /**
     * Listener-mode constructor: allocates the locks, the list and the completion source, and
     * leaves owner, task and flag at null or false.
     */
    public DeferredTask() {
        listeners = new ArrayList();
        listenersLock = new Object();
        resultLock = new Object();
        synchronized (resultLock) {
            completionSource = new TaskCompletionSource();
        }
        this.flag = false;
        this.task = null;
        this.owner = null;
        this.kind = 0;
    }

    @Override
    public final PendingTask withListener(UpdateFailureHandler listener) {
        // A null executor makes addListener fall back to the main-thread executor.
        return addListener(null, listener);
    }
    public final PendingTask addListener(Executor executor,
                                    ResultListener6 listener) {
        Entry newEntry = new Entry();
        // Null means the Play Services main-thread executor, so by default callbacks are posted to
        // the UI thread.
        executor = executor == null ? TaskExecutors.MAIN_THREAD : executor;
        newEntry.executor = executor;
        newEntry.listener = listener;
        // Adding the entry and checking result under the same lock that setResultValue holds means
        // a listener either gets the replay here or is already in the list when the value is
        // posted, so it does not miss a value set concurrently.
        synchronized (listenersLock) {
            listeners.add(newEntry);
            // A late listener immediately receives only the most recent progress value, not the
            // values posted before it registered.
            if (result != null) {
                executor.execute(new TaskRunner(
                    newEntry, result, (byte) 7
                ));
            }
        }
        return this;
    }

    /**
     * Every Task call goes through here and reads the source's task under resultLock.
     */
    public final Task currentTask() {
        synchronized (resultLock) {
            return completionSource.getTask();
        }
    }

    /**
     * Listeners are dropped before the task completes, so a later setResultValue posts to none of
     * the entries that were registered before this call.
     */
    public final void setResult() {
        synchronized (listenersLock) {
            listeners.clear();
        }
        synchronized (resultLock) {
            // TaskCompletionSource throws when it is completed a second time, so this isComplete
            // check turns repeated or competing completion calls into no-ops, and the first call
            // wins.
            if (!completionSource.getTask().isComplete()) {
                completionSource.setResult(null);
            }
        }
    }

    /**
     * Same sequence as setResult, but the task completes as failed and carries this exception.
     */
    public final void setError(Exception exception) {
        synchronized (listenersLock) {
            listeners.clear();
        }
        synchronized (resultLock) {
            if (!completionSource.getTask().isComplete()) {
                completionSource.setException(exception);
            }
        }
    }

    /**
     * May be called many times; each call replaces result and queues a new TaskRunner for every
     * registered entry on that entry's own executor, while listenersLock is held.
     */
    public final void setResultValue(yh0 updateProgress) {
        synchronized (listenersLock) {
            result = updateProgress;
            Iterator iterator = listeners.iterator();
            while (iterator.hasNext()) {
                Entry eventListenerEntry =
                        (Entry) iterator.next();
                eventListenerEntry.executor.execute(new TaskRunner(
                    eventListenerEntry, updateProgress,
                    (byte) 7));
            }
        }
    }



    /**
     * Each Task method below forwards to currentTask(), so listeners and continuations attach to
     * the completion source's task and fire only once setResult or setError completes it.
     */
    @Override
    public final Task addOnCanceledListener(
            OnCanceledListener ocl) {
        return currentTask().addOnCanceledListener(ocl);
    }

    @Override
    public final Task addOnCanceledListener(
            Executor executor,
            OnCanceledListener ocl) {
        return currentTask().addOnCanceledListener(executor, ocl);
    }

    @Override
    public final Task addOnCanceledListener(
            Activity activity,
            OnCanceledListener ocl) {
        return currentTask()
                .addOnCanceledListener(activity, ocl);
    }

    @Override
    public final Task addOnCompleteListener(
            OnCompleteListener ocl) {
        return currentTask().addOnCompleteListener(ocl);
    }

    @Override
    public final Task addOnCompleteListener(
            Executor executor,
            OnCompleteListener ocl) {
        return currentTask()
                .addOnCompleteListener(executor, ocl);
    }

    @Override
    public final Task addOnCompleteListener(
            Activity activity,
            OnCompleteListener ocl) {
        return currentTask()
                .addOnCompleteListener(activity, ocl);
    }

    @Override
    public final Task addOnFailureListener(
            OnFailureListener ofl) {
        return currentTask().addOnFailureListener(ofl);
    }

    @Override
    public final Task addOnFailureListener(
            Executor executor,
            OnFailureListener ofl) {
        return currentTask()
                .addOnFailureListener(executor, ofl);
    }

    @Override
    public final Task addOnFailureListener(
            Activity activity,
            OnFailureListener ofl) {
        return currentTask()
                .addOnFailureListener(activity, ofl);
    }

    @Override
    public final Task addOnSuccessListener(
            OnSuccessListener osl) {
        return currentTask().addOnSuccessListener(osl);
    }

    @Override
    public final Task addOnSuccessListener(
            Executor executor,
            OnSuccessListener osl) {
        return currentTask()
                .addOnSuccessListener(executor, osl);
    }

    @Override
    public final Task addOnSuccessListener(
            Activity activity,
            OnSuccessListener osl) {
        return currentTask()
                .addOnSuccessListener(activity, osl);
    }

    @Override
    public final Task continueWith(
            Continuation continuation) {
        return currentTask().continueWith(continuation);
    }

    @Override
    public final Task continueWith(
            Executor executor,
            Continuation continuation) {
        return currentTask()
                .continueWith(executor, continuation);
    }

    @Override
    public final Task continueWithTask(
            Continuation continuation) {
        return currentTask()
                .continueWithTask(continuation);
    }

    @Override
    public final Task continueWithTask(
            Executor executor,
            Continuation continuation) {
        return currentTask()
                .continueWithTask(executor, continuation);
    }

    @Override
    public final Exception getException() {
        return currentTask().getException();
    }

    /**
     * Follows the underlying Task's rules, so calling this before completion, or after setError,
     * throws instead of returning null.
     */
    @Override
    public final Object getResult() { return currentTask().getResult(); }

    @Override
    public final Object getResult(Class cls) {
        return currentTask().getResult(cls);
    }

    @Override
    public final boolean isCanceled() {
        return currentTask().isCanceled();
    }

    @Override
    public final boolean isComplete() {
        return currentTask().isComplete();
    }

    @Override
    public final boolean isSuccessful() {
        return currentTask().isSuccessful();
    }

    @Override
    public final Task onSuccessTask(
            SuccessContinuation sc) {
        return currentTask().onSuccessTask(sc);
    }

    @Override
    public final Task onSuccessTask(
            Executor executor,
            SuccessContinuation sc) {
        return currentTask()
                .onSuccessTask(executor, sc);
    }

   /**
    * Runnable-mode constructor with kind 1: run executes task itself and then refreshes the
    * owner's input host; every listener-mode field stays null.
    */
   public DeferredTask(TaskOwner owner, Runnable task, boolean flag) {
      this.kind = 1;
      this.owner = owner;
      this.task = task;
      this.flag = flag;
      this.resultLock = null;
      this.listeners = null;
      this.listenersLock = null;
      this.completionSource = null;
   }

   /**
    * Runnable-mode constructor with kind 0: run passes task and flag to the owner; the argument
    * order alone distinguishes it from the kind-1 constructor.
    */
   public DeferredTask(TaskOwner owner, boolean flag, Runnable task) {
      this.kind = 0;
      this.owner = owner;
      this.flag = flag;
      this.task = task;
      this.resultLock = null;
      this.listeners = null;
      this.listenersLock = null;
      this.completionSource = null;
   }

   @Override
   public final void run() {
      // Both branches dereference owner, so run needs an instance built by a Runnable-mode
      // constructor.
      byte k = this.kind;
      boolean f = this.flag;
      Runnable t = this.task;
      TaskOwner o = this.owner;
      switch(k){
         case 0:
            o.runDeferred(t, f);
            break;
         default:
            // The task runs before any UI change, so its effects are in place when the host is
            // refreshed.
            t.run();
            InputHost host = o.inputHost;
            SpinnerView spinner = host.spinner;
            String label;
            // flag selects which of two localized strings becomes the spinner's label.
            if (f) {
               label = LocaleController.getString(2131742532, null);
            } else {
               label = LocaleController.getString(2131742533, null);
            }
            SpinnerState spinnerState = spinner.drawable;
            spinnerState.setLabel(label, false, true);

            // The label goes into the spinner's drawable, so the view must be invalidated to
            // redraw with it.
            spinner.invalidate();
            // The host's loading, refreshing, progress, pager and editable states are then set in
            // this order; the progress indicator is the only one hidden.
            host.setLoading(true, true);
            host.setRefreshing(true);
            host.progress.setVisible(false, true);
            host.pager.setSelected(true, true);
            host.setEditable(true, true);
            break;
      }
   }
}
