/*
 * Something that can write itself out as a byte array.
 */
package unnamed;

public interface IndexedCollection {

    byte[] toByteArray();
}
