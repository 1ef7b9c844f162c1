/*
 * Collects labelled timestamps under a lock and turns them into a report, next to a parameter map
 * seeded with action and ad format. addTiming queues nodes that point at a parent node.
 * buildTimingString drains the queue into label.duration pairs and, when a config flag is on, into
 * groups of labels that share a parent, each stamped with wall-clock time. putParam merges values
 * using a per-key strategy from the current config snapshot.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

public final class TimingRecorder {
   /**
    * Guards both timings and params, since the methods that touch them may run on different
    * threads.
    */
   public final Object lock = new Object();
   public final LinkedHashMap<String, String> params;
   public final LinkedList<ScopeNode> timings;

   public TimingRecorder(String adFormat) {
      super();
      this.timings = new LinkedList<>();
      this.params = new LinkedHashMap<>();
      this.params.put("action", "make_wv");
      this.params.put("ad_format", adFormat);
   }

   /**
    * Produces a root node with no label or parent; roots never appear in the output themselves but
    * serve as parents for timed entries.
    */
   public static final ScopeNode createTimestamp() {
      return new ScopeNode(SystemClock.elapsedRealtime(), null, null);
   }

   public final TimingResult buildTimingString() {
      FlagValue flag = AppConfig2.timingEnabled;
      boolean grouped = (Boolean) ConfigRegistry.instance.store.get(flag);
      StringBuilder timingsBuilder = new StringBuilder();
      HashMap<Long, StringBuilder> groups = new HashMap<>();
      TimingResult result;
      synchronized (this.lock) {
         for (ScopeNode node : this.timings) {
            long startTime = node.startTime;
            String label = node.label;
            ScopeNode parent = node.parent;
            // Nodes without a parent or with a start time of 0 or less add nothing but are still
            // cleared. Example: parent at 1000 and node x at 1250 append x.250,
            if (parent != null && startTime > 0L) {
               long duration = startTime - parent.startTime;
               timingsBuilder.append(label);
               timingsBuilder.append('.');
               timingsBuilder.append(duration);
               timingsBuilder.append(',');
               if (grouped) {
                  // The first label under a parent starts its group and continue skips the append;
                  // later ones add a plus sign, giving a+b.
                  if (!groups.containsKey(parent.startTime)) {
                     groups.put(parent.startTime, new StringBuilder(label));
                     continue;
                  }
                  groups.get(parent.startTime).append('+').append(label);
               }
            }
         }
         this.timings.clear();
         if (timingsBuilder.length() > 0) {
            // Drops the trailing comma left by the last entry.
            timingsBuilder.setLength(timingsBuilder.length() - 1);
         }

         StringBuilder groupBuilder = new StringBuilder();
         String groupedTimings;
         if (grouped) {
            // Groups come out in HashMap iteration order, not in the order they were recorded.
            for (Map.Entry<Long, StringBuilder> entry : groups.entrySet()) {
               groupBuilder.append((CharSequence) entry.getValue());
               groupBuilder.append('.');
               // Example: wall clock 10000000, elapsed now 5000 and stamp 4000 give 9999000, the
               // wall time 1000 ms ago.
               long elapsed = entry.getKey();
               // elapsed-realtime stamp turned into wall-clock time
               groupBuilder.append(System.currentTimeMillis() + elapsed - SystemClock.elapsedRealtime());
               groupBuilder.append(',');
            }
            if (groupBuilder.length() > 0) {
               groupBuilder.setLength(groupBuilder.length() - 1);
            }
            groupedTimings = groupBuilder.toString();
         } else {
            groupedTimings = null;
         }
         result = new TimingResult(timingsBuilder.toString(), groupedTimings);
      }
      return result;
   }

   public final void putParam(String key, String value) {
      // Null or empty values are ignored, and so is every call made while no config snapshot is
      // available.
      if (!TextUtils.isEmpty(value)) {
         ConfigSnapshot snapshot = Clock.instance.configSource.getSnapshot();
         if (snapshot != null) {
            synchronized (this.lock) {
               MergeStrategy strategy = (MergeStrategy) ((HashMap) snapshot.overrides).get(key);
               // A key with no configured strategy defaults to REPLACE; merge receives the old
               // value, which is null for a new key.
               if (strategy == null) {
                  strategy = MergeStrategy.REPLACE;
               }
               this.params.put(key, strategy.merge(this.params.get(key), value));
            }
         }
      }
   }

   public final void addTiming(ScopeNode parent, long startTime, String... labels) {
      synchronized (this.lock) {
         // Only the first label is used, so labels must hold at least one entry or the index
         // throws.
         String label = labels[0];
         ScopeNode node = new ScopeNode(startTime, label, parent);
         this.timings.add(node);
      }
   }
}
