package unnamed;

import java.io.IOException;

public final class ProcessInfoEncoder2 implements Encoder {

    public static final ProcessInfoEncoder2 INSTANCE = new ProcessInfoEncoder2();
    public static final FieldDescriptor processNameKey = FieldDescriptor.of("processName");
    public static final FieldDescriptor pidKey = FieldDescriptor.of("pid");
    public static final FieldDescriptor importanceKey = FieldDescriptor.of("importance");
    public static final FieldDescriptor defaultProcessKey = FieldDescriptor.of("defaultProcess");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ProcessDetailsBase processInfo = (ProcessDetailsBase) obj;
        ValueHolder2 holder = (ValueHolder2) obj2;
        String processName = ((ProcessDetails) processInfo).processName;
        holder.add(processNameKey, processName);
        ProcessDetails details = (ProcessDetails) processInfo;
        int pid = details.pid;
        holder.addInt(pidKey, pid);
        int i = details.importance;
        holder.addInt(importanceKey, i);
        boolean b = details.defaultProcess;
        holder.addBoolean(defaultProcessKey, b);
    }
}
