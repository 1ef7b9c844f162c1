package unnamed;

import java.io.IOException;

/**
 * Stateless encoder that writes a DroppedEvents as two fields; a single shared INSTANCE is used.
 */
public final class DroppedEventEncoder implements Encoder {
  public static final DroppedEventEncoder INSTANCE = new DroppedEventEncoder();

  public static final FieldDescriptor eventsDroppedCountField =
      new FieldDescriptor("eventsDroppedCount",
          CodeHelpers.unmodifiableCopy(CodeHelpers.mapOf(FieldTag.class, new FieldTagImpl(1))));
  /**
   * Field tags 1 and 3 define the encoded form, so changing them breaks compatibility. Tag 2 is
   * unused here.
   */
  public static final FieldDescriptor reasonField =
      new FieldDescriptor("reason",
          CodeHelpers.unmodifiableCopy(CodeHelpers.mapOf(FieldTag.class, new FieldTagImpl(3))));

  @Override
  public final void a(Object droppedEvent, Object objectEncoderContext) throws IOException {
    final DroppedEvents event = (DroppedEvents) droppedEvent;
    final ValueHolder2 ctx = (ValueHolder2) objectEncoderContext;
    ctx.writeNumber(eventsDroppedCountField, event.count);
    ctx.writeValue(reasonField, event.reason);
  }
}
