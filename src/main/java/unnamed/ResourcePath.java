/*
 * Represents a path as an ordered list of string segments that can be joined with slashes,
 * compared, hashed and iterated. Derived paths are built through createSibling, which here always
 * yields a ResourcePath2 and can be overridden. withAppended copies the list first, while dropLast
 * and popFirst wrap a subList of the existing one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ResourcePath implements Comparable, Iterable {
    public final List segments;
    
    public ResourcePath createSibling(final List list) {
        return new ResourcePath2(list);
    }
    
    public ResourcePath(final List segments) {
        super();
        this.segments = segments;
    }
    
    public final boolean isEmpty() {
        return this.segments.size() == 0;
    }
    
    public final String lastSegment() {
        return (String)AnimationMath.elementAt(1, this.segments);
    }
    
    /**
     * On an empty path, subList(0, -1) throws IndexOutOfBoundsException.
     */
    public final ResourcePath dropLast() {
        return this.createSibling(this.segments.subList(0, this.segments.size() - 1));
    }
    
    public final ResourcePath withAppended(final String s) {
        final ArrayList segments = new ArrayList(this.segments);
        segments.add(s);
        return this.createSibling(segments);
    }
    
    public final ResourcePath popFirst() {
        final List segments = this.segments;
        final int size = segments.size();
        // The count is fixed at 5: a path of 7 segments yields one holding segments 5 and 6, and a
        // path with fewer than 5 segments fails the state check.
        Preconditions6.checkState(size >= 5, "Can't call popFirst with count > length() (%d > %d)", 5, size);
        return new ResourcePath2(segments.subList(5, size));
    }
    
    public String join() {
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < this.segments.size(); ++i) {
            // The separator goes only between segments, so [a, b] joins to a/b and an empty path
            // gives a string of length zero.
            if (i > 0) {
                sb.append("/");
            }
            sb.append((String) this.segments.get(i));
        }
        return sb.toString();
    }
    
    @Override
    public final String toString() {
        return this.join();
    }
    
    public final String segmentAt(final int n) {
        return (String) this.segments.get(n);
    }
    
    @Override
    public final int compareTo(final Object o) {
        return this.compareWith((ResourcePath)o);
    }

    public final int compareWith(final ResourcePath resourcePath) {
        final int size = this.segments.size();
        final int size2 = resourcePath.segments.size();
        for (int i = 0; i < size && i < size2; ++i) {
            final String s = this.segmentAt(i);
            final String s2 = resourcePath.segmentAt(i);
            // Marked segments sort before plain ones and compare by their embedded number
            final boolean b = s.startsWith("") && s.endsWith("__");
            final boolean b2 = s2.startsWith("") && s2.endsWith("__");
            // n2 starts at 1, so a plain segment facing a marked one sorts after it.
            int n2 = 1;
            if (b) {
                if (!b2) {
                    n2 = -1;
                }
                else if (b2) {
                    final int n3 = 4;
                    // Drops the first four and last two characters and compares the rest as longs,
                    // so abcd42__ against abcd7__ gives 1 because 42 > 7.
                    n2 = Long.compare(Long.parseLong(s.substring(n3, s.length() - 2)), Long.parseLong(s2.substring(n3, s2.length() - 2)));
                }
                else {
                    n2 = ConvertUtil.compareStrings(s, s2);
                }
            }
            else if (!b2) {
                n2 = ConvertUtil.compareStrings(s, s2);
            }
            if (n2 != 0) {
                return n2;
            }
        }
        // When one path is a prefix of the other, the shorter one sorts first.
        return Integer.compare(size, size2);
    }

    @Override
    public final boolean equals(final Object o) {
        // Equality follows compareWith, so two paths with equal segments are equal even if they
        // are different ResourcePath subclasses.
        return this == o || (o instanceof ResourcePath && this.compareTo(o) == 0);
    }
    
    @Override
    public final int hashCode() {
        return this.segments.hashCode() + (this.getClass().hashCode() + 37) * 37;
    }

    @Override
    public final Iterator iterator() {
        return this.segments.iterator();
    }
}
