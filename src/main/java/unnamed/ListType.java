package unnamed;

import java.util.List;

/**
 * The protocol-buffer lite runtime's list of a repeated field.
 */
public interface ListType<E> extends List<E> {
    /** A modifiable copy with room for capacity elements (at least its size). */
    ListType<E> mutableCopyWithCapacity(int capacity);
}
