/*
 * Character matcher in one of two forms fixed at construction: membership in a sorted character
 * array, or the inverse of another matcher. Negating the inverse form unwraps it instead of
 * nesting a second negation, and toString prints text that shows which form is held.
 */
package unnamed;

import java.util.Arrays;

public class NegatableCharMatcher extends CharMatcher3 {

    // 0: matches any of the sorted chars in target; 1: negation of the matcher in target
    public final byte kind;
    public final Object target;

    public NegatableCharMatcher(String chars) {
        super();
        this.kind = 0;
        char[] sorted = chars.toString().toCharArray();
        this.target = sorted;
        // Sorting after storing works because target points at this same array, and matches relies
        // on the sorted order for binary search.
        Arrays.sort(sorted);
    }

    public NegatableCharMatcher(CharMatcher3 primary) {
        super();
        this.kind = 1;
        this.target = primary;
    }

    @Override
    public final boolean matches(char c) {
        switch(this.kind) {
            case 0: {
                // binarySearch returns the index when found and a negative insertion point
                // otherwise: for "ca", sorted to ac, 'c' gives 1 (match) and 'b' gives -2 (no
                // match).
                return Arrays.binarySearch(((char[])this.target), c) <= -1 ? false : true;
            }
            default: {
                return !((CharMatcher3)this.target).matches(c);
            }
        }
    }

    @Override
    public final CharMatcher3 negate() {
        switch(this.kind) {
            case 1: {
                return (CharMatcher3)this.target;
            }
            default: {
                return super.negate();
            }
        }
    }

    @Override
    public final String toString() {
        switch(this.kind) {
            case 0: {
                StringBuilder stringBuilder = new StringBuilder("CharMatcher.anyOf(\"");
                for(char c: ((char[])this.target)) {
                    stringBuilder.append(CharMatcher3.toUnicodeEscape(c));
                }
                stringBuilder.append("\")");
                return stringBuilder.toString();
            }
            default: {
                return ((CharMatcher3)this.target) + ".negate()";
            }
        }
    }
}
