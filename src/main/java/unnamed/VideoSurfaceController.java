/*
 * Declares the operations that a video playback surface exposes: transport control, position,
 * duration and buffering queries, view and overlay attachment, touch input, and frame delivery
 * through onSurfaceFrame and drawFrame. Callers depend only on these signatures.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.view.View;

import java.util.ArrayList;

import org.telegram.ui.LaunchActivity;

public interface VideoSurfaceController {
    void addOverlay(View overlay);

    void attachView(View view);

    boolean canSeek();

    View createControls(LaunchActivity activityContext);

    void detachView(View view);

    long getCurrentPosition();

    long getDuration();

    boolean hasNext();

    boolean isBuffering();

    boolean isReady();

    void pause();

    /**
     * The seek flag and scale travel with the event, and the boolean result goes back to the
     * caller.
     */
    boolean handleTouch(boolean seek, float scale, TouchEvent event);

    void removeOverlay(View overlay);

    void setClipRect(final Rect rect);

    void setListener(PlaybackListener listener);

    void setVolume(float video);

    /**
     * Positions are long, in the same units as getCurrentPosition and getDuration.
     */
    void seekTo(long tc);

    void start();
    void stop();

    boolean isStarted();

    void release();

    float getAspectRatio();

    boolean isMuted();

    int getVideoWidth();
    int getVideoHeight();

    PlaybackSource getPlaybackState();

    View getView2();

    void onSurfaceFrame(SurfaceTexture surfaceTexture, Bitmap bitmap);

    void drawFrame(Canvas canvas, int width, int height);

    void skipForward();

    void setQueue(int position, ArrayList queue);

    boolean isFullscreen();

    boolean hasAudio();

    int getRotation();

    boolean isLooping();

    int getBufferedPercent();

    /**
     * The repeat mode is a plain int code whose meaning is left to the implementation.
     */
    void setRepeatMode(int repeatModeOff);

    boolean isPrepared();
}
