package unnamed;

import java.util.List;

/**
 * The protocol-buffer lite runtime's list of a repeated field.
 */
public interface ListType<E> extends List<E> {
}
