/*
 * Holds shared list merger and list factory instances, plus a default makeImmutable that swaps a
 * list field for a read-only form. A ProtoList4 supplies its own unmodifiable view, and any other
 * list is wrapped by Collections.unmodifiableList and written back through UnsafeAccess.putObject.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public abstract class ListFieldSchema2 {
    public static final RepeatedListMerger listInstance = new RepeatedListMerger();
    public static final LiteListSchema listFactory = new LiteListSchema();

    public abstract void mergeFrom(ProtoMessage source, ProtoMessage target, long upset);

    public void makeImmutable(long from, Object descriptor) {
        List list = (List) UnsafeAccess.getObject(from, descriptor);
        List unmodifiable;
        if (list instanceof ProtoList4) {
            unmodifiable = ((ProtoList4) list).unmodifiableView();
        } else {
            Class clazz = RepeatedListMerger.UNMODIFIABLE_LIST_CLASS;
            // A list that is already of the unmodifiable list class is left in place, so it is
            // never wrapped a second time.
            if (clazz.isAssignableFrom(list.getClass())) {
                return;
            }
            unmodifiable = Collections.unmodifiableList(list);
        }
        UnsafeAccess.putObject(from, descriptor, unmodifiable);
    }
}
