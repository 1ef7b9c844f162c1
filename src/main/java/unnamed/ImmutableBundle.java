/*
 * Holds a timestamp, a version and four lists, each exposed through a read-only wrapper built once
 * in the constructor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ImmutableBundle {
    public final long timestamp;
    public final int version;
    public final List first;
    public final List second;
    public final List third;
    public final List fourth;

    public ImmutableBundle(long timestamp, int version, ArrayList first, List second, List third, List fourth) {
        this.timestamp = timestamp;
        this.version = version;
        // unmodifiableList wraps rather than copies, so later changes to the caller's lists still
        // show through, and a null list throws NullPointerException here.
        this.first = Collections.unmodifiableList(first);
        this.second = Collections.unmodifiableList(second);
        this.third = Collections.unmodifiableList(third);
        this.fourth = Collections.unmodifiableList(fourth);
    }
}
