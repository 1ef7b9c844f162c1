package unnamed;

/**
 * Receives one Packet together with a long time value.
 */
public interface TimedEventListener {
  void onTimedEvent(long time, Packet nalu);
}
