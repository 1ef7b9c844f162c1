package unnamed;

import java.io.IOException;

/**
 * Writes a trace frame's five fields under the keys declared below.
 */
public final class FrameInfoEncoder implements Encoder {
	public static final FrameInfoEncoder INSTANCE = new FrameInfoEncoder();
	public static final FieldDescriptor2 PC_KEY = FieldDescriptor2.of("pc");
	public static final FieldDescriptor2 SYMBOL_KEY = FieldDescriptor2.of("symbol");
	public static final FieldDescriptor2 FILE_KEY = FieldDescriptor2.of("file");
	public static final FieldDescriptor2 OFFSET_KEY = FieldDescriptor2.of("offset");
	public static final FieldDescriptor2 IMPORTANCE_KEY = FieldDescriptor2.of("importance");

	@Override
	public final void encode(Object obj, Object context) throws IOException {
		// If obj or context is of another type, the cast throws ClassCastException before anything
		// is written. Fields are added in a fixed order.
		TraceFrame frameInfo = (TraceFrame) obj;
		ValueHolder2 objectEncoderContext = (ValueHolder2) context;
		objectEncoderContext.addLong(PC_KEY, ((TraceEvent) frameInfo).pc);
		objectEncoderContext.addObject(SYMBOL_KEY, ((TraceEvent) frameInfo).symbol);
		objectEncoderContext.addObject(FILE_KEY, ((TraceEvent) frameInfo).file);
		objectEncoderContext.addLong(OFFSET_KEY, ((TraceEvent) frameInfo).offset);
		objectEncoderContext.addInt(IMPORTANCE_KEY, ((TraceEvent) frameInfo).importance);
	}
}
