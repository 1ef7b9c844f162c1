/*
 * Holds counters and flags; only updateCount's increment is synchronized, the other fields are
 * plain.
 */
package unnamed;

public final class UpdateTracker {
    
    public int generation;
    public boolean dirty;
    public int size;
    public int updateCount;
    
    public final synchronized void incrementUpdateCount() {
        updateCount++;
    }
    
}
