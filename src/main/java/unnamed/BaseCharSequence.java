/*
 * A CharSequence that hands length, charAt, subSequence and toString to the wrapped sequence, for
 * subclasses to build on.
 */
package unnamed;

/** A CharSequence that reads through to another one. */
public abstract class BaseCharSequence implements CharSequence {

    public final CharSequence text;

    /**
     * Keeps the reference as given, so later changes to a mutable sequence show through.
     */
    public BaseCharSequence(CharSequence text) {
        this.text = text;
    }

    @Override
    public int length() {
        return text.length();
    }

    @Override
    public char charAt(int index) {
        return text.charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return text.subSequence(start, end);
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
