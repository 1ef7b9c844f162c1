/*
 * Gives read access to a field's current text as a CharSequence.
 */
package unnamed;

public interface InputField {

    CharSequence getText();
}
