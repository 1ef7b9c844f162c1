package unnamed;

import java.util.Iterator;

/** A lazily evaluated sequence of values that can be iterated again. */
public interface StreamValue {
    Iterator iterator();
}
