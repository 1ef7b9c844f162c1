/*
 * Holds a list of string segments and derives new paths from it. append copies the list and
 * popLast takes a sub-list view; both go through withSegments, which subclasses may override and
 * which by default builds a SimplePath. compareSegments drives both compareTo and equals, and
 * toString joins the segments with '/'.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SegmentPath implements Comparable<SegmentPath>, Iterable<String> {
    public final List segments;

    public SegmentPath(List segments) {
        this.segments = segments;
    }

    public final SegmentPath append(String segment) {
        // Copies first, so this path's own list is left unchanged.
        ArrayList arrayList = new ArrayList(this.segments);
        arrayList.add(segment);
        return withSegments(arrayList);
    }

    // Segments of the form "__id<number>__" sort before all others and compare by their number.
    public final int compareSegments(SegmentPath segmentPath) {
        int length = this.segments.size();
        int otherLength = segmentPath.segments.size();
        for (int i = 0; i < length && i < otherLength; i++) {
            String segment = getSegment(i);
            String segment2 = segmentPath.getSegment(i);
            boolean startsWithId = segment.startsWith("__id");
            // result starts at 1, so a plain segment facing an id marker sorts after it. Ids
            // compare numerically: "__id2__" precedes "__id10__", although plain string order
            // would reverse them. A marker with no digits, such as "__id__", makes parseLong
            // throw.
            int result = 1;
            boolean isId = startsWithId && segment.endsWith("__");
            boolean otherIsId = segment2.startsWith("__id") && segment2.endsWith("__");
            if (isId) {
                if (!otherIsId) {
                    result = -1;
                } else if (otherIsId) {
                    result = Long.compare(Long.parseLong(segment.substring(4, segment.length() - 2)), Long.parseLong(segment2.substring(4, segment2.length() - 2)));
                } else {
                    result = ConvertUtil.compareStrings(segment, segment2);
                }
            } else if (!otherIsId) {
                result = ConvertUtil.compareStrings(segment, segment2);
            }
            if (result != 0) {
                return result;
            }
        }
        // When one path is a prefix of the other, the shorter one sorts first: "a/b" precedes
        // "a/b/c".
        return Integer.compare(length, otherLength);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return (o instanceof SegmentPath) && compareSegments((SegmentPath) o) == 0;
    }

    public SegmentPath withSegments(List segments) {
        return new SimplePath(segments);
    }

    public final String getSecondSegment() {
        return (String) AnimationMath.elementAt(1, this.segments);
    }

    public final String getSegment(int index) {
        return (String) this.segments.get(index);
    }

    @Override
    public final int hashCode() {
        int i = 37 * 37;
        for (int j = 0; j < this.segments.size(); j++) {
            i = i * 31 + segmentHash(getSegment(j));
        }
        return i;
    }

    private static int segmentHash(String segment) {
        if (segment.startsWith("__id") && segment.endsWith("__")) {
            try {
                return Long.hashCode(Long.parseLong(segment.substring(4, segment.length() - 2)));
            } catch (NumberFormatException e) {
                return segment.hashCode();
            }
        }
        return segment.hashCode();
    }

    public final SegmentPath popFirst() {
        List list = this.segments;
        int size = list.size();
        // Drops exactly the first five segments into a SimplePath view over the same list, after
        // checking that at least five exist.
        Checks.check(size >= 5, "Can't call popFirst with count > length() (%d > %d)", 5, size);
        return new SimplePath(list.subList(5, size));
    }

    public final boolean isEmpty() {
        return this.segments.size() == 0;
    }

    @Override
    public final Iterator<String> iterator() {
        return this.segments.iterator();
    }

    public final SegmentPath popLast() {
        // An empty path makes subList(0, -1) throw; otherwise the result views the same backing
        // list rather than a copy.
        return withSegments(this.segments.subList(0, this.segments.size() - 1));
    }

    public String joinSegments() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < this.segments.size(); i++) {
            if (i > 0) {
                sb.append("/");
            }
            sb.append(getSegment(i));
        }
        return sb.toString();
    }

    @Override
    public final String toString() {
        return joinSegments();
    }

    @Override
    public final int compareTo(SegmentPath segmentPath) {
        return compareSegments(segmentPath);
    }
}
