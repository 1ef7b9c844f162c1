/*
 * Captures an activity's window into a bitmap with PixelCopy and exposes the outcome as a Task.
 * The copy callback receives the completion source and the bitmap, while a request rejected up
 * front fails the task at once.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.PixelCopy;
import android.view.View;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

public final class ScreenshotCapture {
    public final ActivityTracker analytics;
    public final Executor executor;
    public final Context context;

    public ScreenshotCapture(Context context, ActivityTracker analytics, Executor executor) {
        this.context = context;
        this.analytics = analytics;
        this.executor = executor;
    }

    public static Task captureScreenshot(Activity activity) {
        View view = activity.getWindow().getDecorView().getRootView();
        // The bitmap matches the root view's current size; RGB_565 stores no alpha and uses two
        // bytes per pixel.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        TaskCompletionSource taskSource = new TaskCompletionSource();

        try {
            // new Handler() binds to the calling thread's Looper, so this must be called on a
            // thread that has one.
            PixelCopy.request(
                    activity.getWindow(),
                    bitmap,
                    new BitmapCopyCallback(taskSource, bitmap, (byte) 3),
                    new Handler()
            );

        } catch (IllegalArgumentException argEx) {
            taskSource.setException(new ArtifactException("Bad PixelCopy request", 1, argEx, 0));
        }

        return taskSource.getTask();
    }
}
