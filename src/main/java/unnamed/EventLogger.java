/*
 * Callback contract for recording a named event with its timestamp, bundle and origin.
 */
package unnamed;

import android.os.Bundle;

public interface EventLogger {
  void logEvent(long timestamp, Bundle bundle, String event, String origin);
}
