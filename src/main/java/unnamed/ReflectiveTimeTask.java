/*
 * Task that reflectively calls a static method returning nanoseconds and records the result in a
 * TimingMessage under a lock on the owning builder.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class ReflectiveTimeTask extends ReflectiveCallTask {
  public final long timeOffset;

  public ReflectiveTimeTask(ReflectTarget target, ProxyWrapper clock, long timeOffset, int generator) {
    super(target, "", "", clock, generator, 25);
    this.timeOffset = timeOffset;
  }

  @Override
  public final void invoke() throws IllegalAccessException, InvocationTargetException {
    // A null receiver means the method must be static.
    long ns = (long) method.invoke((Object) null);
    synchronized (owner) {
      MessageBuilderBase builder = owner;
      builder.ensureMutable();
      TimingMessage.setTimestamp((TimingMessage) builder.message, ns);
      // With an offset, duration is ns minus the offset: ns 5000 and offset 2000 give a duration
      // of 3000. An offset of 0 records only the timestamp.
      if (timeOffset != 0) {
        owner.ensureMutable();
        TimingMessage.setDuration((TimingMessage) owner.message, ns - timeOffset);
        owner.ensureMutable();
        TimingMessage.setOffset((TimingMessage) owner.message, timeOffset);
      }
    }
  }
}
