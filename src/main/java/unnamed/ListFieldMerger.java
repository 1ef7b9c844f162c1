package unnamed;

import java.util.List;

public final class ListFieldMerger extends ListFieldHandler {
    @Override
    public final void makeImmutable(long offset, Object message) {
        ((MutableListBase) ((GrowableList2) MemoryAccess.getObject(offset, message))).mutable = false;
    }

    @Override
    public final void mergeFrom(MessageBase target, MessageBase source, long offset) {
        GrowableList2 targetList = (GrowableList2) MemoryAccess.getObject(offset, target);
        List sourceList = (GrowableList2) MemoryAccess.getObject(offset, source);
        int size = targetList.size();
        int sourceSize = sourceList.size();
        if (size > 0 && sourceSize > 0) {
            if (!((MutableListBase) targetList).mutable) {
                targetList = targetList.withCapacity(sourceSize + size);
            }
            targetList.addAll(sourceList);
        }
        if (size > 0) {
            sourceList = targetList;
        }
        MemoryAccess.putObject(offset, target, sourceList);
    }
}
