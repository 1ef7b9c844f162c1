/*
 * Holds a fixed set of values and hands them back through the BaseResult2 accessors. The
 * constructor's scheduler argument is stored as source.
 */
package unnamed;

public final class ScheduledJobInfo extends BaseResult2 {
  public final ListenerAdapter2 mapper;
  public final Profile source;
  public final ByteArrayHolder2 target;
  public final Integer priority;

  public ScheduledJobInfo(Profile scheduler, ListenerAdapter2 mapper, ByteArrayHolder2 target, Integer priority) {
    this.source = scheduler;
    this.mapper = mapper;
    this.target = target;
    this.priority = priority;
  }

  @Override
  public KeyDataBase getSource() {
    // The stored Profile is returned as a KeyDataBase.
    return source;
  }

  @Override
  public Integer getPriority() {
    return priority;
  }

  @Override
  public ByteArrayHolder2 getTarget() {
    return target;
  }
}
