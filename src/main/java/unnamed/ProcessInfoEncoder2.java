/*
 * Encodes a ProcessDetails value into a ValueHolder2 under four fixed field descriptors, writing
 * its process name, pid, importance and default-process flag in that order.
 */
package unnamed;

import java.io.IOException;

public final class ProcessInfoEncoder2 implements Encoder {

    public static final ProcessInfoEncoder2 INSTANCE = new ProcessInfoEncoder2();
    /**
     * The descriptors are created once at class load and shared by every encode call.
     */
    public static final FieldDescriptor processNameKey = FieldDescriptor.of("processName");
    public static final FieldDescriptor pidKey = FieldDescriptor.of("pid");
    public static final FieldDescriptor importanceKey = FieldDescriptor.of("importance");
    public static final FieldDescriptor defaultProcessKey = FieldDescriptor.of("defaultProcess");

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Both arguments are cast directly, so any other types throw ClassCastException.
        ValueHolder2 holder = (ValueHolder2) context;
        ProcessDetails details = (ProcessDetails) value;
        holder.add(processNameKey, details.processName);
        holder.addInt(pidKey, details.pid);
        holder.addInt(importanceKey, details.importance);
        holder.addBoolean(defaultProcessKey, details.defaultProcess);
    }
}
