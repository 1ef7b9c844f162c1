package unnamed;

import java.util.List;

/**
 * The plain path of segments that SegmentPath derives (append, popFirst, popLast): it holds the
 * segment list it is given.
 */
public final class SimplePath extends SegmentPath {

    public SimplePath(List segments) {
        super(segments);
    }
}
