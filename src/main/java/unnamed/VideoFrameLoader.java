/*
 * Pulls frames out of a video file in steps on the background queue and keeps them as a list of
 * bitmaps. The constructor creates a MediaMetadataRetriever and queues the first load, and
 * requestFrame queues one more load at a time. release cancels pending work, recycles every bitmap
 * and frees the retriever, and it shares the frames, loading flag and position with the background
 * tasks.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Path;
import android.media.MediaMetadataRetriever;

import java.util.ArrayList;

import org.telegram.messenger.FileLog;
import org.telegram.messenger.Utilities;

public final class VideoFrameLoader {

    public final FrameLoaderOwner owner;
    public MediaMetadataRetriever retriever;
    public final ArrayList<VideoFrame> frames;
    public boolean loading = false;
    public volatile long frameStep;
    public int maxFrames;
    public long timestamp;
    public Path clipPath;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public final boolean fastSeek;

    public volatile int generation;
    public volatile int sequence;
    public long position;
    public boolean released;

    /**
     * The constructor returns right away. Opening the file and loading frames happen in
     * FrameLoadTask on the background queue, which receives the path, the timing values, the size
     * and the onDone callback.
     */
    public VideoFrameLoader(FrameLoaderOwner owner, boolean fastSeek, String videoPath, int width, int height, Long startTime, long duration, long frameStep, long timestamp, final Runnable onDone) {
        this.owner = owner;
        this.frames = new ArrayList<>();
        this.fastSeek = fastSeek;

        this.retriever = new MediaMetadataRetriever();

        Utilities.backgroundQueue.postRunnable(new FrameLoadTask(this, videoPath, startTime, frameStep, timestamp, height, duration, width, onDone));
    }

    /**
     * Sets released first, then asks the queue to cancel a pending kind-23 LoaderTask before
     * recycling bitmaps. If retriever.release() throws, the retriever is set to null and the error
     * is logged.
     */
    public void release() {
        released = true;
        Utilities.backgroundQueue.cancelRunnable(new LoaderTask(this, (byte) 23));
        for (VideoFrame frame : frames) {
            Bitmap bitmap = frame.bitmap;
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        frames.clear();

        if (retriever != null) {
            try {
                retriever.release();
            } catch (Exception e) {
                retriever = null;
                FileLog.error(e);
            }
        }
    }

    public void requestFrame() {
        // Returns early while a load is running, after the retriever has become null, or once
        // frames holds maxFrames entries.
        if (loading || retriever == null || frames.size() >= maxFrames) {
            return;
        }

        // Each accepted request moves position forward by one step: position 0 with frameStep 500
        // becomes 500. loading stays true, blocking further requests until it is cleared.
        loading = true;
        position += frameStep;

        // Drop a pending retrieval before scheduling the next one
        Utilities.backgroundQueue.cancelRunnable(new LoaderTask(this, (byte) 23));
        Utilities.backgroundQueue.postRunnable(new LoaderTask(this, (byte) 23));
    }
}
