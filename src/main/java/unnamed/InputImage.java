/*
 * Wraps a bitmap with its size and rotation and, when created through fromBitmap, reports
 * construction metrics. fromBitmap times the constructor and fetches a shared helper. That
 * helper's lastLogTimes map limits each metric to one report per 30 seconds. When a report is due,
 * an ImageMetadata request is dispatched with the model type taken from the helper's task, or from
 * the session defaults when that task has not succeeded.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.SystemClock;

import com.google.android.gms.tasks.Task;

public final class InputImage {

    /**
     * Width and height are captured at construction, so they do not follow later changes to this
     * reference.
     */
    public volatile Bitmap bitmap;
    public final int width;
    public final int height;
    public final int rotationDegrees;

    public InputImage(int rotation, Bitmap bitmap) {
        // A null bitmap is rejected before its size is read.
        Preconditions2.checkNotNull(bitmap);
        this.bitmap = bitmap;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        // Any rotation other than the four right angles is rejected.
        Preconditions2.checkArgument("Invalid rotation. Only 0, 90, 180, 270 are supported currently.",
                rotation == 0 || rotation == 90 || rotation == 180 || rotation == 270);
        this.rotationDegrees = rotation;
    }

    public static InputImage fromBitmap(int rotation, Bitmap bitmap) {
        long startTime = SystemClock.elapsedRealtime();
        InputImage image = new InputImage(rotation, bitmap);
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        int byteCount = bitmap.getAllocationByteCount();
        ImageHelper helper;
        // Locking the holder's class makes concurrent callers get the same helper and share one
        // map of log times.
        synchronized (InstanceHolder.class) {
            helper = InstanceHolder.getOrCreate(new LoggingOptions());
        }
        long elapsedRealtime = SystemClock.elapsedRealtime() - startTime;
        MetricType metricType = MetricType.INPUT_IMAGE_CONSTRUCTION;
        Task modelTask = helper.valueTask;
        long currentTime = SystemClock.elapsedRealtime();
        // Log at most once every 30 seconds per metric
        if (helper.lastLogTimes.get(metricType) != null && currentTime - ((Long) helper.lastLogTimes.get(metricType)).longValue() <= 30000L) {
            // E.g. with the last log at 10000ms, a call at 40000 returns here (30000 elapsed),
            // while one at 40001 logs.
            return image;
        }
        helper.lastLogTimes.put(metricType, Long.valueOf(currentTime));
        ImageMetadataBuilder builder = new ImageMetadataBuilder();
        builder.format = ImageFormat.BITMAP;
        builder.type = ImageType.BITMAP;
        // The masks clear the sign bit, so every recorded field is non-negative.
        builder.allocationBytes = byteCount & 0x7fffffff;
        builder.height = height & 0x7fffffff;
        builder.width = width & 0x7fffffff;
        builder.elapsedMillis = elapsedRealtime & 0x7fffffffffffffffL;
        builder.index = rotation & 0x7fffffff;
        ImageMetadata imageMetadata = new ImageMetadata(builder);
        ProtoRequest protoRequest = new ProtoRequest((byte) 20, false);
        protoRequest.payload = imageMetadata;
        RequestEnvelope envelope = new RequestEnvelope(protoRequest);
        String modelType = modelTask.isSuccessful() ? (String) modelTask.getResult() : SessionDefaults.INSTANCE.getSession(helper.valueSource);
        BundleUtils.dispatch(1, new ServiceProvider(helper, envelope, modelType));
        return image;
    }
}
