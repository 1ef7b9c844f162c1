package unnamed;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.TextureView;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Utilities;
import org.telegram.messenger.camera.CameraView;

public final class QrScanTask implements Runnable {

    /**
     * Shared scan state: detector, camera view, reusable bitmap, link prefix, last result, cancel
     * flag and the scan runnable.
     */
    public final ConsentRequest stopped;
    public final byte mode;

    public QrScanTask(final ConsentRequest stopped, final byte mode) {
        this.mode = mode;
        this.stopped = stopped;
    }

    @Override
    public final void run() {
        ConsentRequest request = this.stopped;
        switch (this.mode) {
            case 0:
                // Scanning needs a detector, a camera view and no cancellation; otherwise the step
                // ends without rescheduling, which stops the loop.
                if (((AtomicReference) request.detectorRef).get() != null && (ScannerCameraView) request.cameraView != null &&
                        !((AtomicBoolean) request.cancelled).get()) {
                    CameraView camera = (ScannerCameraView) request.cameraView;
                    TextureView view = camera != null ? camera.getTextureView() : null;
                    NamedPointSet result = null;
                    if (view != null) {
                        int width = view.getWidth();
                        int clampedW = width;
                        int height = view.getHeight();
                        int clampedH = height;
                        // Downscale the frame so that neither side exceeds 720 px
                        if (width > 720 || height > 720) {
                            // A 1440x1080 view gives scale min(0.5, 0.667) = 0.5 and a 720x540
                            // bitmap; views within 720 px keep their size.
                            float scale = Math.min(720.0F / width, 720.0F / height);
                            clampedW = (int)(width * scale);
                            clampedH = (int)(height * scale);
                        }
                        // Keeps both sides at least 1, since Bitmap.createBitmap rejects a zero
                        // width or height.
                        clampedW = Math.max(1, clampedW);
                        clampedH = Math.max(1, clampedH);
                        // A new bitmap is allocated only when the target size changes, so frames
                        // of the same size reuse one buffer.
                        if (((Bitmap) request.frameBitmap) == null ||
                                clampedW != ((Bitmap) request.frameBitmap).getWidth() ||
                                clampedH != ((Bitmap) request.frameBitmap).getHeight()) {
                            request.frameBitmap = Bitmap.createBitmap(clampedW, clampedH, Bitmap.Config.ARGB_8888);
                        }
                        // TextureView.getBitmap draws the view content scaled to the supplied
                        // bitmap's size.
                        view.getBitmap((Bitmap) request.frameBitmap);

                        Bitmap bitmap = (Bitmap) request.frameBitmap;
                        String match = (String) request.linkPrefix;
                        AtomicReference detector = (AtomicReference) request.detectorRef;
                        if (bitmap != null) {
                            mm0 det = (mm0) detector.get();
                            // Detection runs only when det.c.k() is true; otherwise result stays
                            // null, which counts as no code found.
                            if (det != null && det.c.k()) {
                                int imgW = bitmap.getWidth();
                                int imgH = bitmap.getHeight();

                                TypedHolder frame = new TypedHolder((byte) 14);

                                int frameW = bitmap.getWidth();
                                int frameH = bitmap.getHeight();
                                frame.payload = bitmap;
                                LineStats stats = (LineStats) frame.metadata;
                                stats.width = frameW;
                                stats.height = frameH;

                                SparseArray codes = det.c(frame);

                                for (int i = 0; i < codes.size(); i++) {
                                    ChatLocationPayload code = (ChatLocationPayload) codes.valueAt(i);
                                    String rawValue = code.value;
                                    Point[] points = code.corners;
                                    if (rawValue != null) {
                                        String trimmed = rawValue.trim();
                                        if (trimmed.startsWith(match) ||
                                                trimmed.startsWith("https://" + match) ||
                                                trimmed.startsWith("http://" + match)) {
                                            PointF[] pointFS = new PointF[points.length];
                                            for (int j = 0; j < points.length; j++) {
                                                // A corner at (360, 270) in a 720x540 bitmap becomes
                                                // (0.5, 0.5), independent of the view's real
                                                // resolution.
                                                pointFS[j] = new PointF(
                                                        (float) points[j].x / imgW,
                                                        (float) points[j].y / imgH);
                                            }
                                            result = new NamedPointSet(trimmed, pointFS);
                                            // Only the first matching code, in the SparseArray's
                                            // order, is kept.
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                        NamedPointSet currentQr = (NamedPointSet) request.currentResult;
                        boolean updated;
                        // The flag is true when the new result matches the stored one, meaning
                        // both are absent or both have the same text and corners within 0.001;
                        // exactly one present counts as a change.
                        if (currentQr != null == (result != null)) {
                            if (result == null || currentQr == null) {
                                updated = true;
                            } else {
                                PointF[] newPoints = result.points;
                                PointF[] oldPoints = currentQr.points;
                                String newText = result.text;
                                String oldText = currentQr.text;
                                if (!TextUtils.equals(newText, oldText)) {
                                    updated = false;
                                } else if (newPoints == oldPoints) {
                                    updated = true;
                                } else if (newPoints.length != oldPoints.length) {
                                    updated = false;
                                } else {
                                    boolean same = true;
                                    for (int k = 0; k < newPoints.length; k++) {
                                        if (Math.abs(newPoints[k].x - oldPoints[k].x) > 0.001F
                                                || Math.abs(newPoints[k].y - oldPoints[k].y) > 0.001F) {
                                            same = false;
                                            break;
                                        }
                                    }
                                    updated = same;
                                }
                            }
                        } else {
                            updated = false;
                        }

                        // Only a change reaches the UI thread, and the stored result is replaced
                        // first, so the next step compares against it.
                        if (!updated) {
                            request.currentResult = result;
                            AndroidUtilities.runOnUIThread(new DelayedAction(request, result, (byte) 16));
                        }
                    }

                    if (!((AtomicBoolean) request.cancelled).get()) {
                        // Cancelling before posting leaves a single pending copy of the scan
                        // runnable, delayed by the request's scan interval.
                        Utilities.scanQueue.cancelRunnable((QrScanTask) request.scanRunnable);
                        Utilities.scanQueue.postRunnable((QrScanTask) request.scanRunnable, request.getScanInterval());
                    }
                }
                break;
            default:
                ((TaskSource) request.completion).setResult(null);
                break;
        }
    }
}
