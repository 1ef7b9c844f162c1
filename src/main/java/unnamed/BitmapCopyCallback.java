package unnamed;

import android.graphics.Bitmap;
import android.view.PixelCopy;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Kind 3 completes a screenshot task when PixelCopy has finished: with the bitmap on success,
 * otherwise with an ArtifactException carrying PixelCopy's result code. Kind 1 (a bot profile's
 * copy) is built by a caller whose body is not shown here and does nothing.
 */
public final class BitmapCopyCallback implements PixelCopy.OnPixelCopyFinishedListener {
    public final byte kind;
    public final Object owner;
    public final Bitmap bitmap;

    public BitmapCopyCallback(Object owner, Bitmap bitmap, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public final void onPixelCopyFinished(int copyResult) {
        switch (kind) {
            case 3: {
                TaskCompletionSource taskSource = (TaskCompletionSource) owner;
                if (copyResult == PixelCopy.SUCCESS) {
                    taskSource.setResult(bitmap);
                } else {
                    taskSource.setException(new ArtifactException("PixelCopy failed: " + copyResult, 1, 0));
                }
                break;
            }
            default:
                break;
        }
    }
}
