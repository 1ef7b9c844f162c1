/*
 * Encoder, shared through INSTANCE, that writes an exception event's type, reason, frames, cause
 * and overflow count into an encoding context. Each value goes under a field descriptor built once
 * when the class loads. overflowCount is the only field written with addInt; the others go through
 * add.
 */
package unnamed;

import java.io.IOException;

public final class CrashEventEncoder implements Encoder {
   public static final CrashEventEncoder INSTANCE = new CrashEventEncoder();
   public static final FieldDescriptor TYPE_KEY = FieldDescriptor.of("type");
   public static final FieldDescriptor REASON_KEY = FieldDescriptor.of("reason");
   public static final FieldDescriptor FRAMES_KEY = FieldDescriptor.of("frames");
   public static final FieldDescriptor CAUSED_BY_KEY = FieldDescriptor.of("causedBy");
   public static final FieldDescriptor OVERFLOW_COUNT_KEY = FieldDescriptor.of("overflowCount");

   @Override
   public final void encode(Object item, Object context) throws IOException {
      // Both casts throw ClassCastException if the caller passes another item or context type.
      ValueHolder2 encoderContext = (ValueHolder2)context;
      ExceptionEventValue value = (ExceptionEventValue)item;
      encoderContext.add(TYPE_KEY, value.type);
      encoderContext.add(REASON_KEY, value.reason);
      encoderContext.add(FRAMES_KEY, value.frames);
      encoderContext.add(CAUSED_BY_KEY, value.causedBy);
      encoderContext.addInt(OVERFLOW_COUNT_KEY, value.overflowCount);
   }
}
