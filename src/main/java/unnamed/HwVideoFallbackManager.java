/*
 * Routes incoming video samples by codec type to per-type VideoTileDecoder instances, each
 * decoding on its own handler. submitPacket accepts hardware types unless they are blocked until a
 * later timestamp, and accepts other types only when they are already active with a decoder and
 * the timestamp is not newer than the last one seen. An accepted sample is parsed with LineStats,
 * and its payload is copied and posted to the decoder; every rejection is recorded in
 * lastRejected. fallBackToSoftware moves a type out of hwTypes and releases its decoder, while
 * recordAndPrune releases types not seen since the latest time entry that has been reached.
 */
package unnamed;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.telegram.messenger.BuildFlags;
import org.telegram.messenger.voip.NativeInstance;

public final class HwVideoFallbackManager {
   public final Set softwareFallback;
   public final ConcurrentHashMap pending = new ConcurrentHashMap();
   public final NativeInstance nativeInstance;
   /**
    * This set is replaced with a new set instead of being changed in place, so a reader always
    * sees a complete set.
    */
   public volatile Set hwTypes;
   /**
    * Each entry is a long[] of {timestamp, endMs, track}, kept in the order it was added.
    */
   public final CopyOnWriteArrayList samples;
   public volatile boolean disabled;
   public final HashMap lastRejected;
   public final HashMap lastSeen;
   public final HashMap blockedUntil;
   public final HashSet activeTypes;

   public HwVideoFallbackManager(NativeInstance instance) {
     Set fallback = Collections.newSetFromMap(new ConcurrentHashMap());
      softwareFallback = fallback;
      hwTypes = Collections.EMPTY_SET;
      samples = new CopyOnWriteArrayList();
      lastRejected = new HashMap();
      lastSeen = new HashMap();
      blockedUntil = new HashMap();
      activeTypes = new HashSet();
      nativeInstance = instance;
   }

   /**
    * Scans decoders only, not encoders, and returns the name of the first one that lists the MIME
    * type (case-insensitive) and passes the hardware test. It returns null if none does.
    */
   public static String findHardwareCodec(String codecType) {
      for (MediaCodecInfo info : (new MediaCodecList(0)).getCodecInfos()) {
         if (!info.isEncoder()) {
            String[] types = info.getSupportedTypes();
            int i = 0;
            int count = types.length;

            while (i < count) {
               if (types[i].equalsIgnoreCase(codecType)) {
                  // From API 29 the platform reports hardware acceleration directly; before that,
                  // the decision rests on the codec name.
                  if (Build.VERSION.SDK_INT >= 29) {
                     if (info.isHardwareAccelerated()) {
                        return info.getName();
                     }
                  } else {
                     String name = info.getName().toLowerCase();
                     boolean hardware;
                     if (!name.startsWith("omx.google.") && !name.startsWith("c2.android.") && !name.contains("")) {
                        hardware = true;
                     } else {
                        hardware = false;
                     }

                     if (hardware) {
                        return info.getName();
                     }
                  }
                  // Only the first matching type of each codec is tested before moving on to the
                  // next codec.
                  break;
               }

               ++i;
            }
         }
      }

      return null;
   }

   public final boolean submitPacket(long timestamp, TrackSample sample) {
      rejected: {
         if (!this.disabled) {
            String type = sample.type;
            // Types in the software-fallback set follow the stricter active-type rule below even
            // if they are still listed in hwTypes.
            if (hwTypes.contains(type) && !softwareFallback.contains(type)) {
               Long until = (Long) blockedUntil.get(type);
               if (until != null && timestamp < until) {
                  break rejected;
               }
            } else {
               Long seen = (Long) lastSeen.get(type);
               // A non-hardware sample passes only if its type is active, already has a decoder,
               // has a last-seen time, and this timestamp is not later than that time.
               if (!activeTypes.contains(type) || !pending.containsKey(type) || seen == null || timestamp > seen) {
                  break rejected;
               }
            }

            byte[] data = sample.data;
            LineStats stats = LineStats.parse(sample.format, data);
            // A sample that fails to parse or has a zero-length payload is treated as rejected
            // below.
            if (stats != null && stats.length > 0) {
               // The new timestamp is combined with any stored one through TypedBiFunction kind 0.
               lastSeen.merge(sample.type, timestamp, new TypedBiFunction((byte)0));
               VideoTileDecoder decoder = (VideoTileDecoder) pending.get(sample.type);
               if (decoder == null) {
                  // The decoder is created on the first accepted sample of each type and reused
                  // afterward.
                  decoder = new VideoTileDecoder(this, sample.type);
                  pending.put(sample.type, decoder);
               }

               byte[] source = sample.data;
               int offset = stats.offset;
               // Copies bytes offset to offset+length-1, so an offset of 4 with length 100 gives
               // bytes 4 through 103, letting the caller reuse sample.data.
               byte[] frame = Arrays.copyOfRange(source, offset, stats.length + offset);
               int flags = stats.flags;
               decoder.decodeHandler.post(new DecodeTask(decoder, timestamp, frame, flags, (byte)3));
               return true;
            }

            lastRejected.merge(sample.type, timestamp, new TypedBiFunction((byte)0));
            return false;
         }
      }

      // This point is reached when the manager is disabled or a routing check fails.
      lastRejected.merge(sample.type, timestamp, new TypedBiFunction((byte)0));
      return false;
   }

   public final void fallBackToSoftware(String codecType, Throwable exception) {
      if (BuildFlags.logsEnabled) {
         Logger2.error("[BroadcastHwVideo] " + codecType + " falls back to software", exception);
      }

      // The type is added to the fallback set before hwTypes is rebuilt, so a concurrent
      // submitPacket already treats it as non-hardware.
      softwareFallback.add(codecType);
      HashSet remaining = new HashSet(hwTypes);
      remaining.remove(codecType);
      hwTypes = remaining;
      this.releaseType(codecType);
   }

   public final void recordAndPrune(long timestamp, int track, long endMs) {
      long[] entry = new long[]{timestamp, endMs, (long)track};
      CopyOnWriteArrayList entries = samples;
      entries.add(entry);
      // Milliseconds from the monotonic nanoTime clock, compared against each entry's endMs.
      long now = System.nanoTime() / 1000000L;

      // Remove old entries, keep at least 2
      while (entries.size() > 2 && ((long[]) entries.get(1))[1] <= now) {
         // For example, end times [100, 200, 300] at now 250: the second entry ends at 200 ≤ 250,
         // so the head is removed, which leaves two entries, and pruning stops.
         entries.remove(0);
      }

      // Find the latest entry whose time has been reached
      long[] current = null;
      for (Object item : entries) {
         long[] candidate = (long[]) item;
         // Because entries are ordered, the first one still in the future ends the scan. In the
         // example, current becomes the entry ending at 200.
         if (candidate[1] > now) {
            break;
         }
         current = candidate;
      }

      if (current != null) {
         // The loop runs over a copy because activeTypes is changed inside it.
         ArrayList types = new ArrayList(activeTypes);
         int size = types.size();
         int index = 0;

         // Release every type that has not been seen since the current entry
         while (index < size) {
            String type = (String) types.get(index);
            ++index;
            Long seen = (Long) lastSeen.get(type);
            // A type is kept if its last-seen time is at or after the current entry's timestamp; a
            // type with no last-seen time is always dropped.
            if (seen != null && current[0] <= seen) {
               continue;
            }

            activeTypes.remove(type);
            lastSeen.remove(type);
            blockedUntil.remove(type);
            this.releaseType(type);
         }
      }
   }

   public final void releaseType(String type) {
      VideoTileDecoder decoder = (VideoTileDecoder) pending.remove(type);
      if (decoder != null) {
         // The teardown task is posted to the decoder's handler, so it runs after any decode tasks
         // already queued there.
         decoder.decodeHandler.post(new BroadcastTask(decoder, (byte) 0));
      }
   }
}
