/*
 * Writes a ProcessDetails into a ValueHolder2 as four named fields: processName, pid, importance
 * and defaultProcess. One shared instance serves every call. Arguments of other types fail with
 * ClassCastException.
 */
package unnamed;

import java.io.IOException;

public final class ProcessInfoEncoder implements Encoder {
    public static final ProcessInfoEncoder instance = new ProcessInfoEncoder();
    public static final FieldDescriptor PROCESS_NAME_DESCRIPTOR = FieldDescriptor.of("processName");
    public static final FieldDescriptor PID_DESCRIPTOR = FieldDescriptor.of("pid");
    public static final FieldDescriptor IMPORTANCE_DESCRIPTOR = FieldDescriptor.of("importance");
    public static final FieldDescriptor DEFAULT_PROCESS_DESCRIPTOR = FieldDescriptor.of("defaultProcess");

    @Override
    public final void encode(Object value, Object context) throws IOException {
        ProcessDetails processDetails = (ProcessDetails) value;
        ValueHolder2 valueHolder2 = (ValueHolder2) context;
        valueHolder2.addObject(PROCESS_NAME_DESCRIPTOR, processDetails.processName);
        valueHolder2.addInt(PID_DESCRIPTOR, processDetails.pid);
        valueHolder2.addInt(IMPORTANCE_DESCRIPTOR, processDetails.importance);
        valueHolder2.addBoolean(DEFAULT_PROCESS_DESCRIPTOR, processDetails.defaultProcess);
    }
}
