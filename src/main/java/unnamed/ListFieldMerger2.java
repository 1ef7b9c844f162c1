/*
 * Merges a list field from one object into another, addressing the field in both through the same
 * long offset via MemoryAccessor. The destination list is first replaced by a writable list with
 * room for the incoming elements if needed. The source elements are then appended, and the
 * resulting list is stored back into the destination.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListFieldMerger2 extends FieldSchema {
    /**
     * Runtime class of a Collections unmodifiable wrapper, used to spot read-only destination
     * lists that must be copied before anything is added.
     */
    public static final Class unmodifiableListClass = Collections.unmodifiableList(Collections.EMPTY_LIST).getClass();

    public ListFieldMerger2() {
    }

    @Override
    public final void mergeField(long source, Object destination, Object target) {
        List sourceList = (List) MemoryAccessor.getObject(target, source);
        int sourceSize = sourceList.size();
        List destinationList = (List) MemoryAccessor.getObject(destination, source);
        // An empty destination gets a fresh list sized for the source. However, destinationSize is
        // then 0, so the field finally holds sourceList itself, shared with target.
        if (destinationList.isEmpty()) {
            if (destinationList instanceof ImmutableProtoList) {
                destinationList = new LazyStringList(sourceSize);
            } else if ((destinationList instanceof ProtoListMarker) && (destinationList instanceof ModifiableList)) {
                destinationList = ((ModifiableList) destinationList).copyWithCapacity(sourceSize);
            } else {
                destinationList = new ArrayList(sourceSize);
            }
            MemoryAccessor.putObject(destination, source, destinationList);
        } else {
            List mutableCopy;
            if (unmodifiableListClass.isAssignableFrom(destinationList.getClass())) {
                mutableCopy = new ArrayList(destinationList.size() + sourceSize);
                mutableCopy.addAll(destinationList);
                MemoryAccessor.putObject(destination, source, mutableCopy);
                destinationList = mutableCopy;
            } else if (destinationList instanceof ProtoCollection) {
                LazyStringList lazyCopy = new LazyStringList(destinationList.size() + sourceSize);
                lazyCopy.addAll(lazyCopy.stringList.size(), (ProtoCollection) destinationList);
                MemoryAccessor.putObject(destination, source, lazyCopy);
                destinationList = lazyCopy;
            } else if ((destinationList instanceof ProtoListMarker) && (destinationList instanceof ModifiableList) && !((ModifiableList) destinationList).isModifiable()) {
                mutableCopy = ((ModifiableList) destinationList).copyWithCapacity(destinationList.size() + sourceSize);
                MemoryAccessor.putObject(destination, source, mutableCopy);
                destinationList = mutableCopy;
            }
        }

        int destinationSize = destinationList.size();
        sourceSize = sourceList.size();
        // Appending happens only when both sides have elements: 2 existing plus 3 incoming gives
        // 5.
        if (destinationSize > 0 && sourceSize > 0) {
            destinationList.addAll(sourceList);
        }

        destinationList = destinationSize > 0 ? destinationList : sourceList;
        MemoryAccessor.putObject(destination, source, destinationList);
    }
}
