/*
 * Pairs a tag byte with optional text; the string constructor always uses tag 1, and the int
 * constructor leaves text null.
 */
package unnamed;

public final class TaggedValue {
    public final byte tag;
    public final String text;

    public TaggedValue(int kind) {
        this.tag = (byte) kind;
        this.text = null;
    }

    public TaggedValue(String s) {
        this.tag = 1;
        this.text = s;
    }
}
