/*
 * Plain mutable holder for a timestamp and three component references.
 */
package unnamed;

public final class PlaybackSnapshot {
   public long timestamp;
   public ScopedComponent codecState;
   public ComponentProvider sessionInfo;
   public SourceHandlerPair transport;
}
