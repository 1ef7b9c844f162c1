/*
 * Forwards logged events to a LazyExtractor in one of two shapes, chosen by the mode fixed at
 * construction. Mode 0 passes only names found in the holder's primary set, translated through the
 * EventNames tables, as dispatch code 2. Any other mode passes every event that has an origin and
 * a name outside the excluded set, together with its timestamp and parameters, as dispatch code 3.
 */
package unnamed;

import android.os.Bundle;

import java.util.HashSet;

public final class AnalyticsEventListener implements EventLogger {
  public final byte mode;
  public final Object target;

  public AnalyticsEventListener(Object target, byte mode) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public final void logEvent(long timestamp, Bundle paramBundle, String origin, String name) {
    switch (mode) {
      case 0: {
        final MultiRoleHolder2 holder = (MultiRoleHolder2) target;
        if (!((HashSet) holder.primary).contains(name)) {
          return;
        }
        Bundle eventBundle = new Bundle();
        String mappedName = ResourceUtils.findMappedValue(name, EventNames.KEYS, EventNames.VALUES);
        // Falls back to the raw name when the tables hold no mapping for it.
        eventBundle.putString("events", mappedName != null ? mappedName : name);
        ((LazyExtractor) holder.secondary).dispatch(2, eventBundle);
        return;
      }
      default: {
        if (origin == null || EventFilters.EXCLUDED_NAMES.contains(name)) {
          return;
        }
        final Bundle eventBundle = new Bundle();
        eventBundle.putString("name", name);
        eventBundle.putLong("timestampInMillis", timestamp);
        eventBundle.putBundle("params", paramBundle);
        ((LazyExtractor) ((EventListenerHost) target).extractor).dispatch(3, eventBundle);
      }
    }
  }
}
