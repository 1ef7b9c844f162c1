package unnamed;

/**
 * Receives one ByteBuffer2 together with a long time value.
 */
public interface TimedEventListener {
  void onTimedEvent(long time, ByteBuffer2 nalu);
}
