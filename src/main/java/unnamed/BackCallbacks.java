/*
 * Registers and removes back-gesture callbacks on the dispatcher that BackDispatcherProvider
 * resolves from a context. The callback that registerBackCallback returns is the object to pass to
 * unregisterBackCallback later.
 */
package unnamed;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackCallbacks {
  public static OnBackInvokedDispatcher getBackDispatcher(Activity activity) {
    return activity.getOnBackInvokedDispatcher();
  }

  public static OnBackInvokedCallback registerBackCallback(Object ctx, BackAction action) {
    Objects.requireNonNull(action);
    BackCallbackAdapter callback = new BackCallbackAdapter(action, (byte) 0);
    // PRIORITY_OVERLAY puts this callback ahead of callbacks registered at default priority.
    BackDispatcherProvider.from(ctx).registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    return callback;
  }

  public static void unregisterBackCallback(Object ctx, Object callbackObj) {
    // Any object that is not an OnBackInvokedCallback throws ClassCastException here.
    OnBackInvokedCallback callback = (OnBackInvokedCallback) callbackObj;
    BackDispatcherProvider.from(ctx).unregisterOnBackInvokedCallback(callback);
  }
}
