/*
 * The four fields are reused per role. lock holds a slot array, a WordFilter or the pending
 * delayed seek runnable. counter holds the next request id, the splitter's int argument or the
 * target seek frame. viewer holds the map used by createRequest, a splitter or the PhotoViewer.
 * seeking holds the release flag, the splitter flag or whether playback was running when the seek
 * began. In the seek role, onPageState(2) records the playing state, onSeekTo pauses and moves the
 * position, and onStateChanged flushes any pending delayed seek before handling the end of the
 * seek.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.SharedConfig;
import org.telegram.ui.PhotoViewer;

// Serves several roles depending on the constructor used: a request registry with a
// counter, a string splitter, and the video seek listener of a PhotoViewer.
public final class VideoSeekController implements SeekListener {
    /**
     * In the registry role, this object is also the monitor that createRequest and nextId
     * synchronize on.
     */
    public Object lock;
    public int counter;
    public Object viewer;
    public boolean seeking;

    /**
     * Type 4 allocates a SlotRecord array of the given size and any other type a BufferSlot array;
     * seeking starts false.
     */
    public VideoSeekController(int size, byte type) {
        switch (type) {
            case 4:
                lock = new SlotRecord[size];
                this.seeking = false;
                return;
            default:
                lock = new BufferSlot[size];
                this.seeking = false;
                return;
        }
    }

    public VideoSeekController(PhotoViewer viewer) {
        this.viewer = viewer;
    }

    public VideoSeekController(SplitterBase viewer, boolean seeking, WordFilter lock, int counter) {
        this.viewer = viewer;
        this.seeking = seeking;
        this.lock = lock;
        this.counter = counter;
    }

    public VideoSeekController() {}

    /**
     * Builds a splitter on a single character, with WordFilter.DEFAULT and Integer.MAX_VALUE as
     * counter.
     */
    public static VideoSeekController of(char ch) {
        CharMatcher2 matcher = new CharMatcher2(ch, (byte) 0);
        return new VideoSeekController(new SplitterBase(matcher, (byte) 21),
                false, WordFilter.DEFAULT, Integer.MAX_VALUE);
    }

    public final PhotoRequest createRequest(ResultBundle3 resultBundle) {
        PhotoRequest photoRequest;
        // Allocating the id and inserting the request happen under one lock; nextId re-enters the
        // same monitor, which Java allows.
        synchronized (lock) {
            int id_ = nextId();
            photoRequest = new PhotoRequest(id_, resultBundle);
            // Once seeking is set in this role, new requests are released immediately instead of
            // stored.
            if (seeking) {
                photoRequest.release();
            } else {
                ((IntKeyMap) viewer).put(id_, photoRequest);
            }
        }
        return photoRequest;
    }

    public final void onPageState(int i) {
        PhotoViewer photoViewer = (PhotoViewer) viewer;
        Object obj = Media.DEFAULT;
        // Only state 2 acts; all other states are ignored.
        if (i == 2) {
            Drawable[] drawables = PhotoViewer.sharedDrawables;
            photoViewer.prepareSeek();
            if (photoViewer.editMode == 1) {
                photoViewer.resetTrimPlayback();
                photoViewer.seekTargetPosition = -1L;
            }
            boolean playing;
            // Prefers playerState while it is active and otherwise asks the video player; with no
            // player, playback counts as not playing.
            if (photoViewer.playerState != null && photoViewer.playerState.active) {
                playing = photoViewer.playerState.playing;
            } else {
                playing = photoViewer.videoPlayer != null && photoViewer.videoPlayer.isPlaying();
            }
            // Remembered so that onStateChanged knows whether to call onSeekEnd.
            this.seeking = playing;
            if (playing) {
                photoViewer.playOnResume = false;
                photoViewer.onSeekStart();
                photoViewer.containerView.invalidate();
            }
        }
    }

    public final void onStateChanged(int i) {
        PhotoViewer photoViewer = (PhotoViewer) viewer;
        DelayedRunnable4 runnable = (DelayedRunnable4) lock;
        // A delayed seek still queued by updateProgress is cancelled and run at once, so its
        // position is applied before the end of the seek is handled.
        if (runnable != null) {
            AndroidUtilities.cancelRunOnUIThread(runnable);
            ((DelayedRunnable4) lock).run();
        }
        Drawable[] drawables = PhotoViewer.sharedDrawables;
        photoViewer.prepareSeek();
        // In edit mode with an edited video, state 2 sets the target to seekPositionMs and resumes
        // only if requestedSeekFrame equals counter; either way it returns without calling
        // onSeekEnd.
        if (photoViewer.editMode == 1 && photoViewer.editedVideo != null) {
            Object obj = Media.DEFAULT;
            if (i == 2) {
                photoViewer.resetTrimPlayback();
                photoViewer.seekTargetPosition = photoViewer.seekPositionMs;
                if (photoViewer.requestedSeekFrame == counter) {
                    photoViewer.resumeAfterSeek();
                    return;
                }
                return;
            }
        }
        // Otherwise, the end of the seek is handled in edit mode, or when playback was running at
        // the start.
        if (photoViewer.editMode == 1 || seeking) {
            photoViewer.playOnResume = false;
            photoViewer.onSeekEnd();
        }
    }

    /**
     * Post-increment: returns the current counter and then advances it; past Integer.MAX_VALUE the
     * ids wrap to negative values.
     */
    public final int nextId() {
        int i;
        synchronized (lock) {
            i = counter++;
        }
        return i;
    }

    public final void onSeekTo(float f) {
        PhotoViewer photoViewer = (PhotoViewer) viewer;
        if (photoViewer.videoPlayer == null) {
            return;
        }
        // A running player is paused and playOnResume cleared before the position moves.
        if (photoViewer.videoPlayer.isPlaying()) {
            photoViewer.playOnResume = false;
            photoViewer.videoPlayer.pause();
            photoViewer.containerView.invalidate();
        }
        // Mode 2 pushes the seek position to the right trim edge when lastProgress lies outside
        // the trim range.
        updateTrim(2);
        updateProgress(f);
        photoViewer.controlsView.animateVisibility(false, 1.0f);
        photoViewer.trimSeekBar.setProgress(f);
        photoViewer.updateTimeText();
    }

    public final void updateProgress(float f) {
        PhotoViewer photoViewer = (PhotoViewer) viewer;
        // The seek frame is the duration times the fraction, truncated; for example, videoDuration
        // 10 at f 0.25 gives 2.
        counter = (int) (photoViewer.videoDuration * f);
        // At performance level 2 the seek runs immediately and any pending runnable reference is
        // dropped. Otherwise at most one delayed seek is queued, 100 ms ahead, and later calls
        // only update counter.
        if (SharedConfig.getPerformanceLevel() == 2) {
            photoViewer.seekToFrame(counter);
            if (photoViewer.editMode == 1) {
                long frame = photoViewer.lastSeekFrame = counter;
                // A frame that differs from requestedSeekFrame cancels that request by setting it
                // to -1.
                if (photoViewer.requestedSeekFrame != frame) {
                    photoViewer.requestedSeekFrame = -1L;
                }
            }
            lock = null;
            return;
        }
        if ((DelayedRunnable4) lock == null) {
            DelayedRunnable4 r0 = new DelayedRunnable4(this, (byte) 21);
            lock = r0;
            AndroidUtilities.runOnUIThread(r0, 100L);
        }
    }

    /**
     * Acts only in edit mode. Mode 0 records the current progress and its millisecond position.
     * Any other mode reacts only when lastProgress lies outside the trim range, seeking to the
     * left edge for mode 1 and to the right edge otherwise.
     */
    public final void updateTrim(int i) {
        PhotoViewer photoViewer = (PhotoViewer) viewer;
        if (photoViewer.editMode != 1) {
            return;
        }
        if (i == 0) {
            float f = photoViewer.trimSeekBar.getProgress();
            photoViewer.lastProgress = f;
            // Converts to milliseconds: videoDuration 10 and f 0.5 give 5000.
            photoViewer.seekPositionMs = (long) (photoViewer.videoDuration * 1000.0f * f);
            return;
        }
        if (photoViewer.timelineView != null && (photoViewer.trimSeekBar.getLeftProgress() > photoViewer.lastProgress || photoViewer.trimSeekBar.getRightProgress() < photoViewer.lastProgress)) {
            photoViewer.timelineView.setVideoThumbVisible(false);
            float f2 = photoViewer.videoDuration * 1000.0f;
            photoViewer.seekPositionMs = i == 1 ? (long) (photoViewer.trimSeekBar.getLeftProgress() * f2) : (long) (photoViewer.trimSeekBar.getRightProgress() * f2);
            photoViewer.seekTargetPosition = -1L;
        }
    }

    /**
     * Throws NullPointerException on null input through getClass, copies the splitter's pieces
     * into a list and returns it unmodifiable.
     */
    public final List splitWords(CharSequence charSequence) {
        charSequence.getClass();
        Iterator z = ((SplitterBase) viewer).split(this, charSequence);
        ArrayList newArrayList = new ArrayList();
        while (z.hasNext()) {
            newArrayList.add((String) z.next());
        }
        return Collections.unmodifiableList(newArrayList);
    }
}
