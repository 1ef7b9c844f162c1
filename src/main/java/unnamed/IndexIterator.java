/*
 * Iterates over one of three sources, chosen by a discriminator byte. Code 0 yields each index of
 * a StringValue's text as a new StringValue. Code 1 yields that text's characters one at a time.
 * Any other code yields an IndexedSequence's items by position. position is the only mutable
 * state, and only next advances it. hasNext reads the source's current length on every call, so a
 * source that changes size between calls moves the end point.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IndexIterator implements Iterator {
    public final byte discriminator;
    public final Object source;
    public int position;

    public IndexIterator(Object source, byte discriminator) {
        this.discriminator = discriminator;
        this.source = source;
        this.position = 0;
    }

    @Override
    public final boolean hasNext() {
        // Codes 0 and 1 use the same bound, the text length, because they walk the same positions
        // and differ only in what next returns.
        switch (this.discriminator) {
            case 0: {
                String value = ((StringValue) this.source).value;
                int remaining = this.position;
                return remaining < value.length();
            }
            case 1: {
                String value = ((StringValue) this.source).value;
                int remaining = this.position;
                return remaining < value.length();
            }
            default: {
                IndexedSequence sequence = (IndexedSequence) this.source;
                int remaining = this.position;
                int size = sequence.count();
                return remaining < size;
            }
        }
    }

    @Override
    public final Object next() {
        switch (this.discriminator) {
            case 0: {
                String value = ((StringValue) this.source).value;
                int index = this.position;
                if (index < value.length()) {
                    this.position = index + 1;
                    // Yields the index itself as text; for "ab" that is "0", then "1".
                    StringValue wrapped = new StringValue(String.valueOf(index));
                    return wrapped;
                }
                // Past the end, throwNoSuchElement is called and position is left unchanged.
                MultiTaskHandler.throwNoSuchElement();
                return null;
            }
            case 1: {
                String value = ((StringValue) this.source).value;
                int index = this.position;
                if (index < value.length()) {
                    this.position = index + 1;
                    // For "ab" this yields "a", then "b".
                    StringValue wrapped = new StringValue(String.valueOf(value.charAt(index)));
                    return wrapped;
                }
                MultiTaskHandler.throwNoSuchElement();
                return null;
            }
            default: {
                IndexedSequence sequence = (IndexedSequence) this.source;
                int index = this.position;
                int size = sequence.count();
                if (index < size) {
                    // position is read again here but still equals index, so the item at index is
                    // returned and position moves one past it.
                    int index2 = this.position;
                    this.position = index2 + 1;
                    Object item = sequence.itemAt(index2);
                    return item;
                }
                int index3 = this.position;
                // The builder is presized to the 21 characters of the fixed prefix plus the number
                // of digits in the index.
                String message = ViewUtils2.appendWithNumber(index3, "Out of bounds index: ", new StringBuilder(String.valueOf(index3).length() + 21));
                throw new NoSuchElementException(message);
            }
        }
    }
}
