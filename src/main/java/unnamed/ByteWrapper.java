/*
 * Subclass of TaggedBase that only forwards a byte tag to its superclass constructor.
 */
package unnamed;

public final class ByteWrapper extends TaggedBase {
    public ByteWrapper(byte tag) {
        super(tag);
    }
}
