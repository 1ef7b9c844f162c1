/*
 * Holds an entry's id, priority, flags and one pending intent, plus a mutable enabled switch.
 */
package unnamed;

import android.app.PendingIntent;

public final class AlarmEntry {
    public final int id;
    public final int priority;
    /**
     * Starts false for every new entry and is the only field that may change afterwards.
     */
    public boolean enabled = false;
    public final int flags;
    public final PendingIntent pendingIntent;

    /**
     * The intent kept as pendingIntent is the keyItem argument.
     */
    public AlarmEntry(int id, int priority, int flags, long j, long j2, PendingIntent intent, PendingIntent keyItem, PendingIntent certItem, PendingIntent hashItem) {
        this.id = id;
        this.priority = priority;
        this.flags = flags;
        this.pendingIntent = keyItem;
    }
}
