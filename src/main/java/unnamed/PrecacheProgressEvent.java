/*
 * Reports cache progress for one source by sending a precacheProgress event map to the owning
 * VideoStreamCache when run.
 */
package unnamed;

import java.util.HashMap;

public final class PrecacheProgressEvent implements Runnable {

   public final String src;
   public final String cachedSrc;
   public final int bytesLoaded;
   public final int totalBytes;
   public final VideoStreamCache owner;


   public PrecacheProgressEvent(VideoStreamCache owner, String src, String cachedSrc, int bytesLoaded, int totalBytes) {
      this.src = src;
      this.cachedSrc = cachedSrc;
      this.bytesLoaded = bytesLoaded;
      this.totalBytes = totalBytes;
      this.owner = owner;
   }

   @Override
   public final void run() {
      HashMap map = ActionNames.createMap("event", "precacheProgress");
      map.put("src", this.src);
      map.put("cachedSrc", this.cachedSrc);
      // The byte counts go into the map as decimal strings, like the other entries. cacheReady is
      // always 0 from this event.
      map.put("bytesLoaded", Integer.toString(this.bytesLoaded));
      map.put("totalBytes", Integer.toString(this.totalBytes));
      map.put("cacheReady", "0");
      VideoStreamEvents.sendEvent(this.owner, map);
   }
}
