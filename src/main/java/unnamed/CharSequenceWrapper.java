/*
 * Concrete final subclass that hands the given sequence to BaseCharSequence and adds nothing.
 */
package unnamed;

public final class CharSequenceWrapper
extends BaseCharSequence {
    public CharSequenceWrapper(CharSequence charSequence) {
        super(charSequence);
    }
}
