/*
 * Handles looper messages for pending results. What 1 delivers a result to its callback, and what
 * 2 forces a timeout failure. Any other value is logged as unexpected and otherwise ignored.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultHandler extends TypedHandler {
  @Override
  public final void handleMessage(Message message) {
    switch (message.what) {
      case 1:
        // For what 1, message.obj must be a Pair of callback and result; anything else fails with
        // ClassCastException.
        Pair<QueueFetchCallback, Result> pair = (Pair<QueueFetchCallback, Result>) message.obj;
        QueueFetchCallback callback = pair.first;
        Result result = pair.second;
        // If the callback throws, the result is passed to BasePendingResult.zal (which releases
        // it), and the exception is then rethrown to the looper.
        try {
          callback.onResult(result);
          return;
        } catch (RuntimeException e) {
          BasePendingResult.zal(result);
          throw e;
        }
      case 2:
        ((BasePendingResult) message.obj).forceFailureUnlessReady(Status.RESULT_TIMEOUT);
        return;
      default:
        int what = message.what;
        int length = String.valueOf(what).length();
        // The capacity is the digit count plus 34, the length of the fixed message prefix.
        StringBuilder builder = new StringBuilder(length + 34);
        // A fresh Exception is attached so the log carries a stack trace; the handler still
        // returns normally.
        Log.wtf("BasePendingResult", ViewUtils2.appendWithNumber(what, "Don't know how to handle message: ", builder), new Exception());
        return;
    }
  }

  public PendingResultHandler(Looper looper, byte mode) {
    super(looper, mode);
  }
}
