/*
 * Abstract TextureView base for a video player. Subclasses must supply play, pause, stop, height,
 * duration, data source, error display and release; most other queries and events have defaults
 * that return zero or null or do nothing. The constructor builds a SunriseCalculator ticker whose
 * interval comes from a configured millisecond value, and an AudioFocusController bound to this
 * view.
 */
package unnamed;

import android.content.Context;
import android.view.TextureView;

import java.util.concurrent.TimeUnit;

public abstract class ImmersivePlayerView extends TextureView {

    public final AudioFocusController playerHelper;
    public final SunriseCalculator ticker;

    public ImmersivePlayerView(Context context) {
        super(context);
        ticker = new SunriseCalculator();
        ConfigFlag intervalFlag = ConfigKeys.PLAYER_UPDATE_INTERVAL_MS;
        // The value is cast to Long and unboxed, so a null or non-Long entry throws here; for
        // example 250 ms becomes 250,000,000 ns on the next line.
        long intervalMs = (Long) ConfigRegistry.instance.values.get(intervalFlag);
        ticker.intervalNanos = TimeUnit.MILLISECONDS.toNanos(intervalMs);
        ticker.enabled = true;
        playerHelper = new AudioFocusController(context, this);
    }

    public Integer getSelectedIndex() {
        // The default reports no selection.
        return null;
    }

    public void onSeekStart(int position) {
    }

    public void onBufferUpdate(int soundLevel) {
    }

    public void onVolumeChange(int bufferedPercent) {
    }

    public void onStateChange(int time) {
    }

    public void onProgress(int duration) {
    }

    public void seekTo(int a2) {
        // The default only logs the requested position.
        AdLog.debug("AdImmersivePlayerView seek " + a2);
    }

    public void handleError(String err, String[] extra, Integer qualityIndx) {
        // Only the message reaches showError; extra and qualityIndx are ignored here.
        showError(err);
    }

    public int getVideoWidth() {
        return 0;
    }

    public abstract int getVideoHeight();

    public abstract int getDuration();

    public int getBitrate() {
        return 0;
    }

    public int getBufferedPercent() {
        return 0;
    }

    public abstract void play();

    public abstract void pause();

    public abstract void stop();

    public long getCurrentPosition() {
        return 0;
    }

    public long getBufferedPosition() {
        return 0;
    }

    public long getLoadedBytes() {
        return 0;
    }

    public String getPlayerName() {
        // Fixed name returned by every subclass that does not override it.
        return "ImmersivePlayer";
    }

    public abstract void setDataSource(MediaLink link);

    public abstract void showError(String message);

    public abstract void release();

    public void setVolume(float l, float r) {
    }

}
