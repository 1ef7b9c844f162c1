/*
 * A lifecycle observer with three modes chosen by the kind byte. Kind 0 schedules work on resume
 * and forwards events to a wrapped observer. Kind 1 restores pending state on the first start.
 * Kind 2, built by the single-argument constructor, dispatches each event to observers collected
 * for the target's class.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;
import java.util.List;

public final class LifecycleEventAdapter implements LifecycleEventObserver {
   public final byte kind;
   public final Object target;
   public final Object delegate;

   public LifecycleEventAdapter(Object target, Object delegate, byte kind) {
      this.kind = kind;
      this.target = target;
      this.delegate = delegate;
   }

   public LifecycleEventAdapter(Object target) {
      this.kind = 2;
      this.target = target;
      // The per-class registry is taken from a shared cache and created only when the cache has
      // none for the class.
      ObserverCallbackRegistry callbackRegistry = ObserverCallbackRegistry.INSTANCE;
      Class targetClass = target.getClass();
      ObserverRegistry observers = (ObserverRegistry)callbackRegistry.registries.get(targetClass);
      if (observers == null) {
         observers = callbackRegistry.createRegistry(targetClass, null);
      }

      this.delegate = observers;
   }

   @Override
   public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
      byte kind = this.kind;
      Object target = this.target;
      Object delegate = this.delegate;
      switch (kind) {
         case 0:
            LifecycleHolder holder = (LifecycleHolder) target;
            switch (event) {
               case ON_RESUME:
                  // From API 28 an asynchronous main-thread handler is used, and earlier versions
                  // get a plain main-looper Handler; either way the task runs 500 ms later.
                  Handler handler = Build.VERSION.SDK_INT >= 28
                     ? AsyncHandlers.createAsyncHandler(Looper.getMainLooper())
                     : new Handler(Looper.getMainLooper());
                  handler.postDelayed(new BackgroundTask4((byte) 6), 500L);
                  holder.registry.removeObserver(holder);
                  // falls through so the delegate also receives ON_RESUME
               default:
                  LifecycleEventObserver observer = (LifecycleEventObserver) delegate;
                  if (observer != null) {
                     observer.onStateChanged(owner, event);
                  }
                  break;
               // ON_ANY matches its own label even though it follows default, so it is logged and
               // never forwarded.
               case ON_ANY:
                  Logger5.log("ON_ANY must not been send by anybody");
                  break;
            }
            break;
         case 1:
            if (event == Lifecycle.Event.ON_START) {
               SavedStateAttacher attacher = (SavedStateAttacher) target;
               // The adapter removes itself before the restore, so later ON_START events do not
               // restore again.
               attacher.removeObserver(this);
               PendingStateRestore pendingRestore = (PendingStateRestore) delegate;
               pendingRestore.performRestore();
            }
            break;
         default:
            HashMap observersByEvent = ((ObserverRegistry)delegate).observersByEvent;
            ObserverRegistry.invokeObservers((List)observersByEvent.get(event), owner, event, target);
            // Observers registered for the specific event run first, then those registered for
            // ON_ANY, and each receives the actual event.
            ObserverRegistry.invokeObservers((List)observersByEvent.get(Lifecycle.Event.ON_ANY), owner, event, target);
      }
   }
}
