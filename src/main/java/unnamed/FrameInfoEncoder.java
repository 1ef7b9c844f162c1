/*
 * Writes a stack frame into an encoding context as five named fields, using the shared INSTANCE
 * and the static keys. pc and offset are written as longs, importance as an int, and symbol and
 * file as objects.
 */
package unnamed;

import java.io.IOException;

public final class FrameInfoEncoder implements Encoder {
	public static final FrameInfoEncoder INSTANCE = new FrameInfoEncoder();
	/**
	 * These names are the field keys written to the output.
	 */
	public static final FieldDescriptor PC_KEY = FieldDescriptor.of("pc");
	public static final FieldDescriptor SYMBOL_KEY = FieldDescriptor.of("symbol");
	public static final FieldDescriptor FILE_KEY = FieldDescriptor.of("file");
	public static final FieldDescriptor OFFSET_KEY = FieldDescriptor.of("offset");
	public static final FieldDescriptor IMPORTANCE_KEY = FieldDescriptor.of("importance");

	@Override
	public final void encode(Object value, Object context) throws IOException {
		// If value or context is of another type, the cast throws ClassCastException before anything
		// is written. Fields are added in a fixed order.
		TraceFrame frameInfo = (TraceFrame) value;
		ValueHolder2 objectEncoderContext = (ValueHolder2) context;
		objectEncoderContext.addLong(PC_KEY, ((StackFrame) frameInfo).pc);
		objectEncoderContext.addObject(SYMBOL_KEY, ((StackFrame) frameInfo).symbol);
		objectEncoderContext.addObject(FILE_KEY, ((StackFrame) frameInfo).file);
		objectEncoderContext.addLong(OFFSET_KEY, ((StackFrame) frameInfo).offset);
		objectEncoderContext.addInt(IMPORTANCE_KEY, ((StackFrame) frameInfo).importance);
	}
}
