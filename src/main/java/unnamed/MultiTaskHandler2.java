/*
 * Gathers many small, unrelated adapters in one class, each one implementing a callback interface.
 * The mode fixed at construction selects the branch in call, run(long) and onDialogAction; the
 * other methods ignore it. The adapters cover a single MP4 extractor for any URI, releasing a
 * listener, and reading transport contexts that have pending events from SQLite. They also include
 * float and colour property accessors for views, native pointer calls into WebRTC classes, a
 * caption setting toggle, an activity screenshot, and handling the result of enqueuing a crash
 * report.
 */
package unnamed;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.mp4.Mp4Extractor;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import org.telegram.messenger.voip.NativeInstance;
import org.telegram.plus.SafeModeActivity;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.PlusSettings;
import org.webrtc.NativeLifecycleLock;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpSender;
import org.webrtc.RtpTransceiver;

public final class MultiTaskHandler2 implements NativeInstance.AudioLevelsCallback, UriTrackResolver, NativeLifecycleLock.NativePointerCallable, NativeLifecycleLock.NativePointerRunnable, Transformer3, ChangeListener, ValueConsumer3, SuccessContinuation, ValueMapper2, TextColorProperty, ComponentProvider2, PropertySetter, Continuation, BooleanCallback4 {
  public final byte mode;

  /**
   * The argument is not stored; mode 27 falls to the default branch of each switch.
   */
  public MultiTaskHandler2(TaskConfig bootstrap) {
    mode = 27;
  }

  public MultiTaskHandler2(byte mode) {
    this.mode = mode;
  }

  public static void unsupported() {
    throw new IllegalArgumentException();
  }

  /**
   * Always throws, with the value appended to the message, e.g. fail("bad id: ", 5, e) gives "bad
   * id: 5".
   */
  public static void fail(String message, Object value, Throwable cause) {
    throw new RuntimeException(new StringBuilder(message).append(value).toString(), cause);
  }

  @Override
  public Extractor[] resolveTracks(Uri uri, Map responseHeaders) {
    // Every URI and header set yields one new Mp4Extractor, so only the MP4 format is probed.
    return new Extractor[]{new Mp4Extractor()};
  }

  @Override
  public void accept(Object invocation) {
    final ListenerHolder invocation1 = (ListenerHolder) invocation;
    invocation1.listener.release();
  }

  @Override
  public Object apply(Object object) {
    // The join keeps only contexts with at least one event, and distinct collapses contexts that
    // have many events into one row.
    Cursor cursor = ((SQLiteDatabase) object).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
    ArrayList results;
    try {
      results = new ArrayList<>();
      while (cursor.moveToNext()) {
        TransportContext.Builder builder = TransportContext.builder();
        builder.setBackendName(cursor.getString(1));
        // Priority is stored as an int and mapped back through PriorityMapping.
        builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)));
        String extras = cursor.getString(3);
        // Extras are stored as Base64 text; a null column stays null.
        builder.setExtras(extras == null ? null : Base64.decode(extras, Base64.DEFAULT));
        results.add(builder.build());
      }
    } finally {
      // The cursor is closed even when building a context throws.
      cursor.close();
    }
    return results;
  }

  @Override
  public void set(Object view, float t) {
    ProgressBarView scanView = (ProgressBarView) view;
    // Together with get() this forms a float progress property; invalidate makes the new value
    // visible.
    scanView.progress = t;
    scanView.invalidate();
  }

  @Override
  public Object call(long nativePointer) {
    Object result;
    // Modes 2 to 7, 9, 10 and 12 each pick one static call. Every other mode, including 27, uses
    // the default.
    switch (mode) {
      case 2:
        result = RtpReceiver.d(nativePointer);
        break;
      case 3:
        result = RtpReceiver.b(nativePointer);
        break;
      case 4:
        result = RtpSender.i(nativePointer);
        break;
      case 5:
        result = RtpSender.e(nativePointer);
        break;
      case 6:
        result = RtpSender.f(nativePointer);
        break;
      case 7:
        result = RtpTransceiver.j(nativePointer);
        break;
      case 9:
        result = RtpTransceiver.e(nativePointer);
        break;
      case 10:
        result = RtpTransceiver.b(nativePointer);
        break;
      case 12:
        result = RtpTransceiver.c(nativePointer);
        break;
      default:
        result = RtpTransceiver.k(nativePointer);
        break;
    }
    return result;
  }

  @Override
  public int getTextColor(View v) {
    return ((ColoredNumberTextView) v).textColor;
  }

  @Override
  public void onResult(boolean isLeft) {
    // The stored setting is the negation, so choosing the left option turns caption deletion off.
    PlusSettings.setDeleteCaption(!isLeft);
  }

  @Override
  public Object apply3(Object t) {
    final Integer integer = (Integer) t;
    int slot = BaseDrawerRow.ROW_TYPE;
    return 0;
  }

  @Override
  public float get(Object progressBarView) {
    return ((ProgressBarView) progressBarView).progress;
  }

  @Override
  public void applyColor(int interval, View p) {
    final ColoredNumberTextView coloredNumberTextView = (ColoredNumberTextView) p;
    int defaultValue = ColoredNumberTextView.DEFAULT_VALUE;
    coloredNumberTextView.setTextColor(interval);
  }

  @Override
  public void run(long nativePointer) {
    // Only modes 8 and 11 have their own call; every other mode runs the default.
    switch (mode) {
      case 8:
        RtpTransceiver.i(nativePointer);
        break;
      case 11:
        RtpTransceiver.h(nativePointer);
        break;
      default:
        RtpTransceiver.f(nativePointer);
        break;
    }
  }

  @Override
  public void run(int[] imgIds, float[] parent, boolean[] messageObj) {
  }

  @Override
  public Task then(Object activity) throws ArtifactException {
    final Activity target = (Activity) activity;
    // A null activity gives a completed task with a null result instead of an error.
    if (target == null) {
      return Tasks.forResult((Object) null);
    }
    Task result;
    try {
      // API 26 and later delegate to ScreenshotCapture. Older versions draw the root view into an
      // RGB_565 bitmap of its size, and any failure, including OutOfMemoryError, is wrapped.
      if (Build.VERSION.SDK_INT >= 26) {
        result = ScreenshotCapture.captureScreenshot(target);
      } else {
        final View rootView = target.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        target.getWindow().getDecorView().getRootView().draw(canvas);
        result = Tasks.forResult(bitmap);
      }
    } catch (Exception | OutOfMemoryError e) {
      throw new ArtifactException("Failed to take screenshot", 1, e, 0);
    }

    return result;
  }

  @Override
  public Object then(Task task) {
    boolean success = false;
    final File reportFile;

    // A successful enqueue counts as success even when the report file cannot be deleted; that
    // case is only logged as a warning.
    if (task.isSuccessful()) {
      CrashlyticsReportWithSessionId result = (CrashlyticsReportWithSessionId) task.getResult();
      final Logger logger = Logger.getLogger();
      logger.d("Crashlytics report successfully enqueued to DataTransport: " + result.getSessionId());
      reportFile = result.getReportFile();
      if (reportFile.delete()) {
        StringBuilder sb = new StringBuilder("Deleted report file: ");
        sb.append(reportFile.getPath());
        logger.d(sb.toString());
      } else {
        StringBuilder sb2 = new StringBuilder("Crashlytics could not delete report file: ");
        sb2.append(reportFile.getPath());
        logger.w(sb2.toString(), null);
      }
      success = true;
    } else {
      Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
    }
    return success;
  }

  @Override
  public void onDialogAction(AlertDialog dialog, int which) {
    // Mode 16 leaves the dialog open; mode 20 and every other mode dismiss it.
    switch (mode) {
      case 16:
        final int initialValue = SafeModeActivity.DEFAULT_FLAGS;
        break;
      case 20:
        dialog.dismiss();
        break;
      default:
        dialog.dismiss();
        break;
    }
  }
}
