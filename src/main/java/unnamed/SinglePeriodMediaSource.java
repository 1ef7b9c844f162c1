/*
 * A media source that exposes one fixed-duration window for the current media item and creates
 * periods reading from that item's URI. Timeline state lives in windowDurationUs, isDynamic,
 * includeManifest and isTimelineStale. updateWindow changes that state and republishes only when
 * something differs; fallthrough stores the transfer observer and publishes a first timeline. The
 * media item is read and replaced under the instance lock. createPeriod builds a fresh data source
 * per period, attaching the stored observer when one is present.
 */
package unnamed;

import android.net.Uri;
import android.os.Looper;

import androidx.media3.common.util.Util;

import java.util.concurrent.CopyOnWriteArrayList;

public final class SinglePeriodMediaSource extends MediaSourceBase {
   public boolean includeManifest;
   public boolean isDynamic;
   /**
    * Set by fallthrough and attached to every data source created afterwards; null until then.
    */
   public TransferObserver drmSessionManager;
   public MediaSourceInfo mediaItem;
   public final ValueSupplier6 drmSessionManagerProvider;
   public final ServiceSource extractorFactory;
   public final int retryCount;
   public boolean isTimelineStale;
   public long windowDurationUs;

   public SinglePeriodMediaSource(MediaSourceInfo mediaItem, ValueSupplier6 drmSessionManagerProvider, ServiceSource extractorFactory, LoadErrorPolicy loadErrorPolicy, int retryCount) {
      super();
      this.mediaItem = mediaItem;
      this.drmSessionManagerProvider = drmSessionManagerProvider;
      this.extractorFactory = extractorFactory;
      this.retryCount = retryCount;
      // Starts stale, so a timeline published before any updateWindow call is wrapped as stale.
      // The first updateWindow call then always republishes.
      this.isTimelineStale = true;
      // Long.MIN_VALUE + 1; updateWindow treats this same value as "keep the stored duration".
      this.windowDurationUs = -9223372036854775807L;
   }

   @Override
   public final MediaSourceController createPeriod(ThreadInfo periodId, ChunkedArrayCache allocator, long startPositionUs) {
      DataSource2 dataSource = this.drmSessionManagerProvider.fetchValue();
      TransferObserver drmSessionManager = this.drmSessionManager;
      if (drmSessionManager != null) {
         dataSource.attachObserver(drmSessionManager);
      }

      PlaybackProperties properties = this.getMediaItem().localConfiguration;
      Uri uri = properties.uri;
      Object sentinel = TrackOutput.SENTINEL;
      Preconditions2.checkStateNotNull(this.transferListener);
      // Each period gets the source's listener lists paired with its periodId, the allocator, and
      // retryCount.
      return new TrackOutput(uri, dataSource, new ExtractorHolder((ExtractorSet)this.extractorFactory.factory), new MediaEventRelay((CopyOnWriteArrayList)this.eventListeners.listeners, periodId), new DrmEventRelay((CopyOnWriteArrayList)this.drmListeners.listeners, periodId), this, allocator, this.retryCount, Util.msToUs(-9223372036854775807L));
   }

   @Override
   public final synchronized MediaSourceInfo getMediaItem() {
      return this.mediaItem;
   }

   @Override
   public final void onDetached() {
   }

   @Override
   public final void fallthrough(TransferObserver drmSessionManager) {
      this.drmSessionManager = drmSessionManager;
      // myLooper() returns null on a thread without a Looper, so this line throws
      // NullPointerException there. This method must therefore run on a Looper thread.
      Looper.myLooper().getClass();
      Preconditions2.checkStateNotNull(this.transferListener);
      this.updateTimeline();
   }

   @Override
   public final synchronized void setMediaItemInternal(MediaSourceInfo mediaItem) {
      this.mediaItem = mediaItem;
   }

   public final void updateWindow(long durationUs, boolean isDynamic, boolean includeManifest) {
      long windowDurationUs;
      // For example, updateWindow(-9223372036854775807L, ...) keeps the stored duration, while
      // updateWindow(5000000, ...) replaces it.
      if (durationUs == -9223372036854775807L) {
         windowDurationUs = this.windowDurationUs;
      } else {
         windowDurationUs = durationUs;
      }

      // Identical repeat calls publish nothing once the timeline is no longer stale.
      if (this.isTimelineStale || this.windowDurationUs != windowDurationUs || this.isDynamic != isDynamic || this.includeManifest != includeManifest) {
         this.windowDurationUs = windowDurationUs;
         this.isDynamic = isDynamic;
         this.includeManifest = includeManifest;
         this.isTimelineStale = false;
         this.updateTimeline();
      }

   }

   public final void updateTimeline() {
      Object uid = FixedTimeline.DEFAULT_ID;
      long windowDurationUs = this.windowDurationUs;
      boolean isDynamic = this.isDynamic;
      boolean includeManifest = this.includeManifest;
      MediaSourceInfo mediaItem = this.getMediaItem();
      // The item's live configuration goes into the timeline only when includeManifest is set.
      ConstantKey liveConfiguration = includeManifest ? mediaItem.liveConfiguration : null;
      // The window duration fills both duration arguments.
      MediaTimeline timeline = new FixedTimeline(windowDurationUs, windowDurationUs, isDynamic, mediaItem, liveConfiguration);
      this.refreshSourceInfo(this.isTimelineStale ? new StaleTimeline(timeline) : timeline);
   }
}
