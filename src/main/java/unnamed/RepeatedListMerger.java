/*
 * Merges a list field, read at a memory offset, from one message into the same field of another. A
 * target that is empty, read-only or wrapped is first replaced with a writable list, then the
 * source entries are appended. The field is stored back through FieldAccess at each step.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RepeatedListMerger extends ListFieldSchema2 {
    public static final Class UNMODIFIABLE_LIST_CLASS;

    static {
        // Captures the runtime class of a JDK unmodifiable random-access list wrapper, which the
        // merge checks target lists against.
        UNMODIFIABLE_LIST_CLASS = Collections.unmodifiableList(Collections.emptyList()).getClass();
    }

    @Override
    public final void mergeFrom(final ProtoMessage message, final ProtoMessage input, final long offset) {
        List dataList = (List) FieldAccess.getObject(offset, input);
        final int size = dataList.size();
        List repeatedField = (List) FieldAccess.getObject(offset, message);
        if(repeatedField.isEmpty()) {
            // An empty ProtoList4 target is replaced by a jbh sized for the incoming entries, and
            // any other empty target by an ArrayList.
            if(repeatedField instanceof ProtoList4) {
                repeatedField = new jbh(size);
            }
            else {
                repeatedField = new ArrayList(size);
            }
            FieldAccess.putObject(offset, message, repeatedField);
        }
        else {
            // Read-only lists are copied into a mutable list before merging
            if(RepeatedListMerger.UNMODIFIABLE_LIST_CLASS.isAssignableFrom(repeatedField.getClass())) {
                // Capacity covers both lists; for example, 3 existing plus 2 incoming gives 5.
                final ArrayList newList = new ArrayList(size + repeatedField.size());
                newList.addAll(repeatedField);
                repeatedField = newList;
                FieldAccess.putObject(offset, message, newList);
            }
            else if(repeatedField instanceof WrappedList) {
                final jbh newList = new jbh(size + ((WrappedList) repeatedField).delegate.size());
                newList.addAll((WrappedList)repeatedField);
                repeatedField = newList;
                FieldAccess.putObject(offset, message, newList);
            }
        }
        final int size1 = repeatedField.size();
        final int size2 = dataList.size();
        // Appends only when both lists have entries; for example, a target of 3 and a source of 2
        // leave 5 entries in the target list.
        if(size1 > 0 && size2 > 0) {
            repeatedField.addAll(dataList);
        }

        // If the target began empty, size1 is 0, so the final store puts the source list object
        // itself into the target field, replacing the list created above.
        if(size1 > 0) {
            dataList = repeatedField;
        }

        FieldAccess.putObject(offset, message, dataList);
    }
}
