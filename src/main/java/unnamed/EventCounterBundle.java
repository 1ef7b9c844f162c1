/*
 * Records in a Bundle, for each event name, the kind of the last event seen: 1 for start, 2 for
 * end and 3 for pair. A later event overwrites the earlier value.
 */
package unnamed;

import android.os.Bundle;

public final class EventCounterBundle implements EventRecorder
{
    public final Bundle counts;
    
    public EventCounterBundle() {
        this.counts = new Bundle();
    }
    
    @Override
    public final synchronized void recordPairEvent(final String s, final String s2) {
        // Only the first name is used as a key; the second is ignored.
        this.counts.putInt(s, 3);
    }
    
    @Override
    public final synchronized void recordStartEvent(final String s) {
        this.counts.putInt(s, 1);
    }
    
    @Override
    public final void recordNoopEvent(final String s) {
    }
    
    @Override
    public final synchronized void recordEndEvent(final String s) {
        this.counts.putInt(s, 2);
    }
    
    @Override
    public final void onFirstEvent() {
    }
    
    @Override
    public final void onLastEvent() {
    }
}
