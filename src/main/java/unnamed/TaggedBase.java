package unnamed;

/** Base of the objects told apart by a tag byte. */
public class TaggedBase {
    public final byte tag;

    public TaggedBase(byte tag) {
        this.tag = tag;
    }
}
