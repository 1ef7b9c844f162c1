package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public abstract class VideoStreamCache {

    public final Context context;
    public final String cacheKey;
    /**
     * Held weakly so this cache never keeps the view alive; events are dropped once the view is
     * collected.
     */
    public final WeakReference viewRef;    // WeakReference<VideoView2>

    public VideoStreamCache(VideoView2 videoView) {
        this.context = videoView.getContext();
        // Computed once, at construction, from the view's cookie identifier.
        this.cacheKey = Registry.instance.utilities.getCacheKey(this.context, videoView.getAdCookieManager().identifier);
        this.viewRef = new WeakReference(videoView);
    }

    /**
     * Sends a precache event map to the VideoView, if it is still alive.
     */
    public static void sendPrecacheEvent(VideoStreamCache cache, HashMap map) {
        VideoView2 videoView = (VideoView2) cache.viewRef.get();
        if (videoView != null) {
            videoView.onMapEvent("onPrecacheEvent", map);
        }
    }

    public void onPrecacheStart() {
    }

    public void onPrecacheComplete() {
    }

    public void onProgress(int value) {
    }

    public void onCacheError(int value) {
    }

    public void onCacheHit(int value) {
    }

    public void onCacheMiss(int value) {
    }

    /**
     * Schedules a precache event for the given stream on the handler.
     *
     * @param uri The URI of the media
     * @param hash MD5 hash of the URI
     * @param postcache_id Cache type identifier
     * @param error Error message
     */
    public final void postEvent(String uri, String hash, String postcache_id, String error) {
        // Posted to the handler rather than run here, so the event is dispatched later on the
        // handler's thread.
        CommonUtils.handler.post(new DispatchTask(this, uri, hash, postcache_id, error, (byte) 2));
    }

    public boolean cacheNoop(String url) {

        String streamHash = CommonUtils.hash(url, "MD5");

        VideoView2 videoView = (VideoView2) this.viewRef.get();
        // Registration is skipped when the view is gone or hashing returned null, but the event is
        // still posted.
        if (videoView != null && streamHash != null) {
            videoView.registerCache(streamHash, this);
        }

        LogUtil.log("VideoStreamNoopCache is doing nothing.");

        // Send event
        this.postEvent(url, streamHash, "noop", "Noop cache is a noop.");

        // Always false, since nothing is cached, whatever headers or options the overloads
        // received.
        return false;
    }

    public boolean cacheWithHeaders(String url, String[] headers) {
        return this.cacheNoop(url);
    }

    public boolean cacheWithOptions(String url, String[] headers, CacheRequestOptions options) {
        return this.cacheNoop(url);
    }
}
