/*
 * Encodes a LogEventDropped into protobuf fields through the encoder context. The dropped-event
 * count is written as a long under tag 1, and the reason under tag 3. INSTANCE holds no state, so
 * one shared object serves every call.
 */
package unnamed;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.firebase.encoders.proto.Protobuf;

import java.io.IOException;

public final class DroppedEventEncoder implements Encoder {
  public static final DroppedEventEncoder INSTANCE = new DroppedEventEncoder();

  /**
   * Each descriptor carries a Protobuf annotation whose number is the field tag written on the
   * wire.
   */
  public static final FieldDescriptor eventsDroppedCountField =
      new FieldDescriptor("eventsDroppedCount",
          MathUtils2.unmodifiableCopy(MathUtils2.singletonMap(Protobuf.class, new ProtobufAnnotationImpl(1))));
  public static final FieldDescriptor reasonField =
      new FieldDescriptor("reason",
          MathUtils2.unmodifiableCopy(MathUtils2.singletonMap(Protobuf.class, new ProtobufAnnotationImpl(3))));

  @Override
  public final void writeFields(Object droppedEvent, Object objectEncoderContext) throws IOException {
    final LogEventDropped event = (LogEventDropped) droppedEvent;
    final ValueHolder2 ctx = (ValueHolder2) objectEncoderContext;
    ctx.encodeLong(eventsDroppedCountField, event.getEventsDroppedCount());
    ctx.add(reasonField, event.getReason());
  }
}
